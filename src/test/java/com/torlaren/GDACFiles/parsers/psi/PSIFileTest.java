/*
 * Writes a two-line, tab-separated probe set name file into a temporary folder, reads it through
 * the factory-made reader, and checks the name count, lookup by index and the full name array.
 */
package com.torlaren.GDACFiles.parsers.psi;

import com.torlaren.GDACFiles.PSIFile;
import com.torlaren.GDACFiles.TestFiles;
import com.torlaren.GDACFiles.parsers.FilesFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class PSIFileTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsProbeSetNames() throws Exception
    {
        TestFiles.write(tmp.getRoot(), "TEST.PSI", "0\tgene1_at\n1\tsnp1 \n");
        PSIFile psi = new FilesFactory().createPSIFile("TEST.PSI", tmp.getRoot().getPath());
        psi.read();
        assertEquals(2, psi.getNumProbeSetNames());
        // The second line holds "snp1" followed by a space, so this passes only if the reader
        // trims whitespace from each name.
        assertEquals("snp1", psi.getProbeSetName(1));
        assertArrayEquals(new String[] { "gene1_at", "snp1" }, psi.getProbeSetNames());
    }
}
