package unnamed;

public class Settings4 extends PropertyHolder
{
}
