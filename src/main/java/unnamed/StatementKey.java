/*
 * Declares a string form for keys by redeclaring Object's toString.
 */
package unnamed;

interface StatementKey
{
    @Override
    String toString();
}
