/*
 * Converts integer tiling codes into TilingType values through two independent tables, one for
 * ordinary files (codes 0 to 7) and one for XDA files (codes 0 to 4); any other code throws
 * IllegalArgumentException.
 */
package com.torlaren.GDACFiles.parsers;

import com.torlaren.GDACFiles.typecodes.TilingType;

public class TilingTypeConverter {

    private TilingTypeConverter() {
    }

    public static TilingType fileTypeToType(int fileType) {
        TilingType type = TilingType.UNKNOWN;

        if (fileType == 0) {
            type = TilingType.UNKNOWN;
        }
        else if (fileType == 1) {
            type = TilingType.STANDARD;
        }
        else if (fileType == 2) {
            type = TilingType.BLOCK;
        }
        else if (fileType == 3) {
            type = TilingType.EXPRESSION;
        }
        else if (fileType == 4) {
            type = TilingType.CONTROL;
        }
        else if (fileType == 5) {
            type = TilingType.STANDARD_ALTERNATE;
        }
        else if (fileType == 6) {
            type = TilingType.STANDARD_VARIANT;
        }
        else if (fileType == 7) {
            type = TilingType.UNIVERSAL;
        }
        else {
            throw new IllegalArgumentException();
        }

        return type;
    }

    /**
     * The XDA numbering differs from fileTypeToType rather than extending it: 1 means EXPRESSION
     * here but STANDARD there, and 3 means STANDARD here but EXPRESSION there, so a code must be
     * converted with the method matching its file format.
     */
    public static TilingType xdaFileTypeToType(int xdaFileType) {
        TilingType type = TilingType.UNKNOWN;

        if (xdaFileType == 0) {
            type = TilingType.UNKNOWN;
        }
        else if (xdaFileType == 1) {
            type = TilingType.EXPRESSION;
        }
        else if (xdaFileType == 2) {
            type = TilingType.BLOCK;
        }
        else if (xdaFileType == 3) {
            type = TilingType.STANDARD;
        }
        else if (xdaFileType == 4) {
            type = TilingType.UNIVERSAL;
        }
        else {
            throw new IllegalArgumentException();
        }

        return type;
    }
}
