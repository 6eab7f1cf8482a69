package com.torlaren.GDACFiles.parsers.cdf;

import com.torlaren.GDACFiles.typecodes.StrandDirectionType;

public class StrandConverter
{
  // In the file, 1 marks the sense strand and 2 the antisense strand.
  public static StrandDirectionType fileStrandToStrand(int fileStrand) {
    StrandDirectionType strandDir = StrandDirectionType.UNKNOWN;
    if (fileStrand == 1) {
      strandDir = StrandDirectionType.SENSE;
    } else if (fileStrand == 2) {
      strandDir = StrandDirectionType.ANTISENSE;
    }

    return strandDir;
  }
}
