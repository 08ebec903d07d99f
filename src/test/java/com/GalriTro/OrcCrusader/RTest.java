/*
 * Runs aapt2 through a shell to compile and link the resources, then checks that each field of
 * every nested class of R appears with the same id in the id list aapt2 emitted.
 */
package com.GalriTro.OrcCrusader;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class RTest {
	@Test
	public void linkedResourcesGetTheIdsOfR() throws Exception {
		String aapt2 = "aapt2 compile --dir src/main/res -o target/r.zip && aapt2 link"
				+ " --manifest src/main/AndroidManifest.xml --emit-ids target/ids -o target/r.apk target/r.zip";
		// A nonzero exit fails the test before the id file is read.
		assertEquals(0, new ProcessBuilder("sh", "-c", aapt2).inheritIO().start().waitFor());
		var ids = Files.readAllLines(Path.of("target/ids"));
		for (var type : R.class.getDeclaredClasses()) {
			for (var field : type.getFields()) {
				// Style fields replace '.' with '_', so the dots are restored to match the emitted
				// names.
				String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
				// Builds a line such as "package:string/name = 0x7f010000", with the id padded to
				// eight hex digits.
				String line = String.format("%s:%s/%s = 0x%08x", R.class.getPackageName(), type.getSimpleName(), name, field.getInt(null));
				assertTrue(line, ids.contains(line));
			}
		}
	}
}
