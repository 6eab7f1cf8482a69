/*
 * Holds an immutable int code for strand direction, naming 0 SENSE_DIRECTION and 1
 * ANTISENSE_DIRECTION. It offers the same copy, static read, code comparison and name lookup as
 * the QC probe set type class.
 */
package torlaren.gdacfiles;

// Strand direction enumeration type.
public class GDACFILES_STRAND_DIRECTION_TYPE
{
    private final int m_nEnumType;

    public GDACFILES_STRAND_DIRECTION_TYPE()
    {
        // A default instance gets code 1, so it equals ANTISENSE_DIRECTION, not SENSE_DIRECTION.
        m_nEnumType = 0x0001;
    }

    public GDACFILES_STRAND_DIRECTION_TYPE(GDACFILES_STRAND_DIRECTION_TYPE stType)
    {
        m_nEnumType = stType.m_nEnumType;
    }

    public GDACFILES_STRAND_DIRECTION_TYPE(int nEnumType)
    {
        m_nEnumType = nEnumType;
    }

    public static final int getEnumType(GDACFILES_STRAND_DIRECTION_TYPE stType)
    {
        return stType.m_nEnumType;
    }

    public boolean equals(GDACFILES_STRAND_DIRECTION_TYPE stType)
    {
        return (m_nEnumType == stType.m_nEnumType);
    }

    public String toString()
    {
        if (m_nEnumType == 0)
        {
            return "SENSE_DIRECTION";
        }
        else if (m_nEnumType == 1)
        {
            return "ANTISENSE_DIRECTION";
        }
        else
        {
            // Codes other than 0 and 1 have no name and give an empty string.
            return "";
        }
    }

    public static final GDACFILES_STRAND_DIRECTION_TYPE SENSE_DIRECTION = new GDACFILES_STRAND_DIRECTION_TYPE(0);
    public static final GDACFILES_STRAND_DIRECTION_TYPE ANTISENSE_DIRECTION = new GDACFILES_STRAND_DIRECTION_TYPE(1);
}
