/*
 * Mutable pair of a parameter name and its value, both starting as empty strings.
 */
package torlaren.gdacfiles;

// Parameter/Value data structure.
public class GDACParameterValueClass
{
    public String Param;
    public String Value;

    public GDACParameterValueClass()
    {
        Param = "";
        Value = "";
    }
};
