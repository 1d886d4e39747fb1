// Stand-in for Forge 47 (not Forge's code): finds classes and resources on the classpath (directories and jars).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class StandInClasspath {
    public static ClassLoader loader() {
        ClassLoader ctx = Thread.currentThread().getContextClassLoader();
        return ctx != null ? ctx : StandInClasspath.class.getClassLoader();
    }

    public static List<URL> resources(String name) {
        try {
            List<URL> out = new ArrayList<>();
            Enumeration<URL> e = loader().getResources(name);
            while (e.hasMoreElements()) out.add(e.nextElement());
            return out;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static byte[] read(URL url) {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static List<String> list(String prefix) {
        String dir = prefix.endsWith("/") ? prefix : prefix + "/";
        TreeSet<String> names = new TreeSet<>();
        for (URL root : resources(dir.substring(0, dir.length() - 1))) {
            try {
                if ("file".equals(root.getProtocol())) {
                    Path base = Paths.get(root.toURI());
                    try (Stream<Path> walk = Files.walk(base)) {
                        walk.filter(Files::isRegularFile).forEach(p ->
                                names.add(dir + base.relativize(p).toString().replace('\\', '/')));
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) root.openConnection();
                    try (JarFile jar = new JarFile(conn.getJarFileURL().getFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry je = entries.nextElement();
                            if (!je.isDirectory() && je.getName().startsWith(dir)) names.add(je.getName());
                        }
                    }
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            } catch (URISyntaxException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return new ArrayList<>(names);
    }

    public static List<String> classNames(String packageName) {
        List<String> out = new ArrayList<>();
        for (String name : list(packageName.replace('.', '/'))) {
            if (name.endsWith(".class") && !name.endsWith("module-info.class") && !name.endsWith("package-info.class")) {
                out.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
            }
        }
        return out;
    }
}
