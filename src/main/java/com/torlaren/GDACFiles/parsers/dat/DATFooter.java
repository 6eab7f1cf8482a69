/*
 * A typed view over the footer bytes that follow the pixel data, laid out by DATFooterType. Each
 * constructor passes its bytes, and optionally traits, to WindowsCStructInstance together with
 * that layout. Each getter then reads one named member from it.
 */
package com.torlaren.GDACFiles.parsers.dat;

import com.torlaren.GDACFiles.parsers.ParserTraits;
import com.torlaren.GDACFiles.parsers.WindowsCStruct;
import com.torlaren.GDACFiles.parsers.WindowsCStructInstance;
import com.torlaren.GDACFiles.parsers.structs.Subpixels;

import java.nio.ByteBuffer;

public class DATFooter extends WindowsCStructInstance {
   public static final WindowsCStruct TYPE = DATFooterType.INSTANCE;

   public DATFooter(final ByteBuffer byteBuffer, final ParserTraits parserTraits) {
      super(byteBuffer, TYPE, parserTraits);
   }

   public DATFooter(final ByteBuffer byteBuffer) {
      super(byteBuffer, TYPE);
   }

   public DATFooter(final byte[] bytes, final int offset, final int length) {
      super(bytes, offset, length, TYPE);
   }

   public DATFooter(final byte[] bytes, final int offset, final int length,
                    final ParserTraits parserTraits) {
      super(bytes, offset, length, TYPE, parserTraits);
   }

   public DATFooter(final byte[] bytes, final ParserTraits parserTraits) {
      super(bytes, TYPE, parserTraits);
   }

   public DATFooter(final byte[] bytes) {
      super(bytes, TYPE);
   }

   /**
    * version and numSubgrids are WORD members read unsigned, so they range from 0 to 65535 inside
    * an int.
    */
   public int getVersion() {return getUShortMember("version");}
   /**
    * subpixelGrid is stored as a DWORD, and getBooleanMember turns it into a boolean.
    */
   public boolean getSubpixelGrid() {return getBooleanMember("subpixelGrid");}
   public Subpixels getSubpixels() {
      // The cast relies on the subpixels member being declared with SubpixelsType in
      // DATFooterType.
      return (Subpixels)getMember("subpixels");
   }
   public String getBarCode() {return (String)getMember("barCode");}
   public int getNumSubgrids() {return getUShortMember("numSubgrids");}
}
