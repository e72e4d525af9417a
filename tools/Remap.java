/*
 * Copies a jar entry by entry: each .class file is parsed with ASM and passed through a remapper
 * that strips a package prefix from type names, while every other entry is copied byte for byte.
 * Every output entry keeps its input name.
 */
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Copies a compiler plugin jar built for kotlin-compiler-embeddable, pointing its references to
 * org/jetbrains/kotlin/com/intellij/ back to com/intellij/, as the plain kotlin-compiler has them.
 * Usage: java -cp asm.jar:asm-commons.jar Remap.java IN.jar OUT.jar
 */
public class Remap {
    private static final String RELOCATED = "org/jetbrains/kotlin/com/intellij/";

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Only names under the relocated prefix change. For example,
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement loses its first 21 characters
                // and becomes com/intellij/psi/PsiElement.
                return name.startsWith(RELOCATED) ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (JarFile in = new JarFile(args[0]); JarOutputStream out = new JarOutputStream(new FileOutputStream(args[1]))) {
            for (Enumeration<JarEntry> entries = in.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                byte[] bytes = in.getInputStream(entry).readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // With flags 0, ASM computes neither frames nor maximum stack sizes; both are
                    // written as visited from the input through the remapper.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry carries only the name, so the input entries' times and other
                // metadata are not copied across.
                out.putNextEntry(new JarEntry(entry.getName()));
                out.write(bytes);
            }
        }
    }
}
