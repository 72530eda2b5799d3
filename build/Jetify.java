/*
 * Rewrites each .class file under the folder named by args[0] in place, so that its references to
 * old support-library types point at their androidx replacements. A Remapper tests every internal
 * name against the prefix pairs in NAMES. A ClassRemapper applies it to the whole class as ASM
 * copies the class into a fresh ClassWriter.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/** Points SmartRefreshLayout's class files (folder in args[0]) at androidx, as Jetifier would. */
public class Jetify {
  /**
   * Old and new prefixes alternate, and the first matching pair wins, so the ViewPager class entry
   * must stay above the broader v4/view/ package entry.
   */
  private static final String[] NAMES = {
      "android/support/annotation/", "androidx/annotation/",
      "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
      "android/support/v4/view/", "androidx/core/view/",
      "android/support/v4/content/", "androidx/core/content/",
      "android/support/v4/widget/", "androidx/core/widget/",
      "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
      "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
      "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
      "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"};

  public static void main(String[] args) throws Exception {
    Remapper remapper = new Remapper(Opcodes.ASM9) {
      @Override
      public String map(String name) {
        for (int i = 0; i < NAMES.length; i += 2) {
          // Only the prefix is swapped: android/support/v4/view/ViewPager$OnPageChangeListener
          // becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener.
          if (name.startsWith(NAMES[i])) return NAMES[i + 1] + name.substring(NAMES[i].length());
        }
        return name;
      }
    };
    try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
      for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
        // With flags 0, frames and max sizes are copied as read, which still holds because only
        // names change.
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
        Files.write(file, writer.toByteArray());
      }
    }
  }
}
