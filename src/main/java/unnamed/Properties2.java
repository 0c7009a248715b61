package unnamed;

public class Properties2 extends PropertyHolder
{
}
