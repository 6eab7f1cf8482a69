/*
 * Translates integer QC probe-set type codes read from files into QCProbeSetType values.
 * fileTypeToType holds the table for codes 0 through 16. xdaFileTypeToType handles the two codes
 * that only XDA files use and hands every other code to fileTypeToType, so XDA input accepts 0
 * through 18. Codes outside a table throw IllegalArgumentException.
 */
package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.typecodes.QCProbeSetType;

public class QCTypeConverter  {

    /**
     * Private so the class is used only through its static methods.
     */
    private QCTypeConverter() {
    }

    /**
     * For example, 17 gives SPATIAL_NORMALIZATION_NEGATIVE directly, while 5 falls through to
     * fileTypeToType and gives TEXT_FEATURES_NEGATIVE; 19 or -1 reach that method's final branch
     * and throw.
     */
    public static QCProbeSetType xdaFileTypeToType(int xdaFileType) {
        QCProbeSetType type = null;

        // XDA files add the spatial normalization codes 17 and 18
        if (xdaFileType == 17) {
            type = QCProbeSetType.SPATIAL_NORMALIZATION_NEGATIVE;
        }
        else if (xdaFileType == 18) {
            type = QCProbeSetType.SPATIAL_NORMALIZATION_POSITIVE;
        }
        else {
            type = fileTypeToType(xdaFileType);
        }

        return type;
    }

    /**
     * Each accepted code overwrites the initial UNKNOWN, so that starting value only matters as a
     * placeholder; 17 and 18 are rejected here, which is why XDA callers must go through
     * xdaFileTypeToType to have them accepted.
     */
    public static QCProbeSetType fileTypeToType(int fileType) {
        QCProbeSetType type = QCProbeSetType.UNKNOWN;

        if (fileType == 0) {
            type = QCProbeSetType.UNKNOWN;
        }
        else if (fileType == 1) {
            type = QCProbeSetType.CHECKERBOARD_NEGATIVE;
        }
        else if (fileType == 2) {
            type = QCProbeSetType.CHECKERBOARD_POSITIVE;
        }
        else if (fileType == 3) {
            type = QCProbeSetType.HYB_NEGATIVE;
        }
        else if (fileType == 4) {
            type = QCProbeSetType.HYB_POSITIVE;
        }
        else if (fileType == 5) {
            type = QCProbeSetType.TEXT_FEATURES_NEGATIVE;
        }
        else if (fileType == 6) {
            type = QCProbeSetType.TEXT_FEATURES_POSITIVE;
        }
        else if (fileType == 7) {
            type = QCProbeSetType.CENTRAL_NEGATIVE;
        }
        else if (fileType == 8) {
            type = QCProbeSetType.CENTRAL_POSITIVE;
        }
        else if (fileType == 9) {
            type = QCProbeSetType.GENEEXP_NEGATIVE;
        }
        else if (fileType == 10) {
            type = QCProbeSetType.GENEEXP_POSITIVE;
        }
        else if (fileType == 11) {
            type = QCProbeSetType.CYCLE_FIDELITY_NEGATIVE;
        }
        else if (fileType == 12) {
            type = QCProbeSetType.CYCLE_FIDELITY_POSITIVE;
        }
        else if (fileType == 13) {
            type = QCProbeSetType.CENTRAL_CROSS_NEGATIVE;
        }
        else if (fileType == 14) {
            type = QCProbeSetType.CENTRAL_CROSS_POSITIVE;
        }
        else if (fileType == 15) {
            type = QCProbeSetType.CROSS_HYB_NEGATIVE;
        }
        else if (fileType == 16) {
            type = QCProbeSetType.CROSS_HYB_POSITIVE;
        }
        else {
            throw new IllegalArgumentException();
        }

        return type;
    }
}
