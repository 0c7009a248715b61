package unnamed;

public class Labels extends PropertyHolder
{
}
