/*
 * Patches a file in place: it reads the whole file, copies every byte of a second file over it
 * starting at a hex offset, and writes the result back to the same path.
 */
package org.garlelor.minegaming.AutoInsertASM;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Main {

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.out.println("USAGE: AutoInsertASM < file> <ASM> <location>");
            return;
        }

        String file = args[0];
        String asm = args[1];
        // The offset is hex with an optional 0x prefix, so "0x1A0" becomes 416.
        int loc = Integer.parseInt(args[2].replace("0x", ""), 16);

        Path romPath = Paths.get(file);
        byte[] rom = Files.readAllBytes(romPath);

        Path asmPath = Paths.get(asm);
        byte[] asmCode = Files.readAllBytes(asmPath);

        for (int i = 0; i < asmCode.length; i++) {
            rom[loc + i] = asmCode[i];
        }

        Files.write(Paths.get(file), rom);

        System.out.println("ROM Fixed! :D");
    }
}
