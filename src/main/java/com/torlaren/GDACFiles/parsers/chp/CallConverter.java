/*
 * Turns integer call codes into the call enums for comparative, absolute and genotype results
 * through three independent static lookups. Each method starts from a fallback value and replaces
 * it only when the code matches one of its listed numbers, so unknown, negative or out-of-range
 * codes never throw.
 */
package com.torlaren.GDACFiles.parsers.chp;

import com.torlaren.GDACFiles.typecodes.AbsoluteCallType;
import com.torlaren.GDACFiles.typecodes.ComparativeCallType;
import com.torlaren.GDACFiles.typecodes.GenotypeCallType;

public class CallConverter {
    private CallConverter() {}

    /**
     * Codes 1 to 6 map to the six listed calls; anything else, including 0, stays UNKNOWN.
     */
    public static ComparativeCallType getComparativeCall(int call) {
        ComparativeCallType type = ComparativeCallType.UNKNOWN;

        if (call == 1) {
            type = ComparativeCallType.INCREASED;
        } else if (call == 2) {
            type = ComparativeCallType.DECREASED;
        } else if (call == 3) {
            type = ComparativeCallType.INCREASED_MODERATELY;
        } else if (call == 4) {
            type = ComparativeCallType.DECREASED_MODERATELY;
        } else if (call == 5) {
            type = ComparativeCallType.NO_CHANGE;
        } else if (call == 6) {
            type = ComparativeCallType.NO_CALL;
        }

        return type;
    }

    /**
     * Counts from 0, unlike the comparative codes: 0 is PRESENT and 2 is ABSENT, while 3 or any
     * other code falls back to NO_CALL.
     */
    public static AbsoluteCallType getAbsoluteCall(int call) {
        AbsoluteCallType type = AbsoluteCallType.NO_CALL;

        if (call == 0) {
            type = AbsoluteCallType.PRESENT;
        } else if (call == 1) {
            type = AbsoluteCallType.MARGINAL;
        } else if (call == 2) {
            type = AbsoluteCallType.ABSENT;
        }

        return type;
    }

    /**
     * Only 6, 7 and 8 are recognised, so codes 0 through 5 return NO_CALL just like unmatched
     * codes.
     */
    public static GenotypeCallType getGenotypeCall(int call) {
        GenotypeCallType type = GenotypeCallType.NO_CALL;

        if (call == 6) {
            type = GenotypeCallType.AA;
        } else if (call == 7) {
            type = GenotypeCallType.BB;
        } else if (call == 8) {
            type = GenotypeCallType.AB;
        }

        return type;
    }
}
