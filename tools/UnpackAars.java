/*
 * Walks the arguments two at a time; for each AAR found in the first folder of a pair, it streams
 * the nested classes.jar and writes its .class entries under the second folder, keeping their
 * package paths.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: copies the classes.jar entries of each AAR in a folder into a class folder.
 * Arguments: pairs of (folder of AARs, target class folder).
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        // A trailing unpaired argument is ignored: with three arguments only the pair (0, 1) runs.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Path aars = Paths.get(args[i]);
            Path target = Paths.get(args[i + 1]);
            // A missing AAR folder is skipped rather than failing the build.
            if (!Files.isDirectory(aars)) {
                continue;
            }
            try (var files = Files.list(aars)) {
                // The cast lets for-each consume the stream, which the enclosing try closes.
                for (Path aar : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".aar"))::iterator) {
                    unpack(aar, target);
                }
            }
        }
    }

    private static void unpack(Path aar, Path target) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) {
                return;
            }
            // classes.jar is itself a zip, so it is read as a stream without extracting it first.
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
                    if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
                        continue;
                    }
                    Path out = target.resolve(entry.getName());
                    Files.createDirectories(out.getParent());
                    // Copies only the current entry's bytes; a class also present in an AAR listed
                    // earlier is overwritten.
                    Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
