/*
 * Wraps an int code for a quality-control probe set type in an immutable object. It names sixteen
 * single-bit codes from 0x0001 to 0x8000, plus 0x0000 for unknown and 0xFFFF, which has all
 * sixteen bits set, as shared constants. Callers either use those constants or build an instance
 * from a raw code. They read the code back through the static getEnumType, compare instances by
 * code, and get the matching constant's name from toString.
 */
package torlaren.gdacfiles;

// QC probe set type enumeration class.
public class GDACFILES_QC_PROBESET_TYPE
{
    /**
     * The code is final and set once by a constructor, so none of the shared constants can be
     * altered through any reference to it.
     */
    private final int m_nEnumType;

    /**
     * The no-argument form gives code 0x0000, the same value as UNKNOWN_QC_TYPE.
     */
    public GDACFILES_QC_PROBESET_TYPE()
    {
        m_nEnumType = 0x0000;
    }

    /**
     * Copies only the code from another instance; passing null throws NullPointerException when
     * the field is read.
     */
    public GDACFILES_QC_PROBESET_TYPE(GDACFILES_QC_PROBESET_TYPE stType)
    {
        m_nEnumType = stType.m_nEnumType;
    }

    /**
     * Accepts any int without checking it, so codes with no constant, such as 0x0003, can be
     * built, and toString then returns an empty string for them.
     */
    public GDACFILES_QC_PROBESET_TYPE(int nEnumType)
    {
        m_nEnumType = nEnumType;
    }

    /**
     * Static reader of the given instance's code; it throws NullPointerException for null.
     */
    public static final int getEnumType(GDACFILES_QC_PROBESET_TYPE stType)
    {
        return stType.m_nEnumType;
    }

    /**
     * Compares codes, not references, so a new instance built from 0x0004 equals
     * HYB_NEGATIVE_QC_TYPE. The parameter type makes this an overload rather than an override of
     * Object.equals, so calls through equals(Object), including those made by hash-based
     * collections, still compare by identity.
     */
    public boolean equals(GDACFILES_QC_PROBESET_TYPE stType)
    {
        return (m_nEnumType == stType.m_nEnumType);
    }

    /**
     * Tests the code against one value per branch, so only an exact match yields a name. A code
     * that combines flags, such as 0x0003 for both checkerboard types, matches no branch unless it
     * is exactly 0xFFFF.
     */
    public String toString()
    {
        if (m_nEnumType == 0x0000)
        {
            return "UNKNOWN_QC_TYPE";
        }
        else if (m_nEnumType == 0x0001)
        {
            return "CHECKERBOARD_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0002)
        {
            return "CHECKERBOARD_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0004)
        {
            return "HYB_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0008)
        {
            return "HYB_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0010)
        {
            return "TEXT_FEATURES_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0020)
        {
            return "TEXT_FEATURES_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0040)
        {
            return "CENTRAL_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0080)
        {
            return "CENTRAL_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0100)
        {
            return "GENEEXP_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0200)
        {
            return "GENEEXP_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0400)
        {
            return "CYCLE_FIDELITY_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x0800)
        {
            return "CYCLE_FIDELITY_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x1000)
        {
            return "CENTRAL_CROSS_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x2000)
        {
            return "CENTRAL_CROSS_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x4000)
        {
            return "CROSS_HYB_NEGATIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0x8000)
        {
            return "CROSS_HYB_POSITIVE_QC_TYPE";
        }
        else if (m_nEnumType == 0xFFFF)
        {
            // 0xFFFF is the sum of all sixteen flag bits from 0x0001 through 0x8000 and is matched
            // only as that whole value.
            return "ALL_QC_TYPE";
        }
        else
        {
            // Any unmatched code, including negative values and partial flag combinations, yields
            // an empty string rather than a name.
            return "";
        }
    }

    // Unknown QC type.
    public static final GDACFILES_QC_PROBESET_TYPE UNKNOWN_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0000);

    // Checkerboard negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE CHECKERBOARD_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0001);

    // Checkerboard positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE CHECKERBOARD_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0002);

    // Hybridization negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE HYB_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0004);

    // Hybridization positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE HYB_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0008);

    // Text features negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE TEXT_FEATURES_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0010);

    // Text features positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE TEXT_FEATURES_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0020);

    // Central negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE CENTRAL_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0040);

    // Central positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE CENTRAL_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0080);

    // Gene expression negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE GENEEXP_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0100);

    // Gene expression positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE GENEEXP_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0200);

    // Cycle fidelity negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE CYCLE_FIDELITY_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0400);

    // Cycle fidelity positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE CYCLE_FIDELITY_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x0800);

    // Central cross negative QC.
    public static final GDACFILES_QC_PROBESET_TYPE CENTRAL_CROSS_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x1000);

    // Central cross positive QC.
    public static final GDACFILES_QC_PROBESET_TYPE CENTRAL_CROSS_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x2000);

    // CrossHyb negative QC
    public static final GDACFILES_QC_PROBESET_TYPE CROSS_HYB_NEGATIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x4000);

    // CrossHyb positive QC
    public static final GDACFILES_QC_PROBESET_TYPE CROSS_HYB_POSITIVE_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0x8000);

    // All QC type.
    public static final GDACFILES_QC_PROBESET_TYPE ALL_QC_TYPE = new GDACFILES_QC_PROBESET_TYPE(0xFFFF);
}
