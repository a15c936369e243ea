/*
 * Runs Main on temporary ROM and code files and checks two cases. In the first, the code bytes are
 * written at an offset given in hex. In the second, code that would run past the ROM's end throws
 * ArrayIndexOutOfBoundsException and leaves the file unchanged.
 */
package org.garlelor.minegaming.AutoInsertASM;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	Path dir;

	@Test
	void writesCodeAtHexOffset() throws Exception {
		Path rom = Files.write(dir.resolve("rom.gba"), new byte[32]);
		Path code = Files.write(dir.resolve("code.bin"), new byte[] { 1, 2, 3 });
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Output is captured so the success message can be checked. It is restored in finally,
		// even if main throws.
		System.setOut(new PrintStream(out));
		try {
			Main.main(new String[] { rom.toString(), code.toString(), "0x1A" });
		} finally {
			System.setOut(console);
		}
		byte[] expected = new byte[32];
		// 0x1A is 26, so bytes 1, 2 and 3 land at 26 through 28 of the 32-byte ROM.
		expected[26] = 1;
		expected[27] = 2;
		expected[28] = 3;
		assertArrayEquals(expected, Files.readAllBytes(rom));
		assertEquals("ROM Fixed! :D", out.toString().trim());
	}

	@Test
	void codePastTheEndLeavesTheRom() throws Exception {
		Path rom = Files.write(dir.resolve("rom.gba"), new byte[] { 9, 9, 9, 9 });
		Path code = Files.write(dir.resolve("code.bin"), new byte[] { 1, 2, 3 });
		// Offset 2 plus 3 code bytes needs 5 bytes, one more than the 4-byte ROM has.
		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> Main.main(new String[] { rom.toString(), code.toString(), "2" }));
		assertArrayEquals(new byte[] { 9, 9, 9, 9 }, Files.readAllBytes(rom));
	}
}
