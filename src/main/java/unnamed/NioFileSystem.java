/*
 * Implements file operations on java.nio.file: a replacing atomic move, and a metadata read that
 * turns NIO basic attributes into a FileMetadata. Checked exceptions escape unchecked through
 * sneakyThrow, because these overrides declare none.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends IoDispatcher {
  /**
   * Converts a file time to epoch millis; a value of 0 is treated as absent and yields null.
   */
  public static Long fileTimeToMillis(FileTime fileTime) {
    long millis = fileTime.toMillis();
    return (millis != 0) ? millis : null;
  }

  @Override
  public final void move(Url source, Url target) {
    try {
      // Both paths come from the Url path's string form, so a relative path resolves against the
      // process working directory.
      java.nio.file.Path sourcePath = java.nio.file.Paths.get(source.path.toPathString());
      java.nio.file.Path targetPath = java.nio.file.Paths.get(target.path.toPathString());
      java.nio.file.Files.move(
          sourcePath,
          targetPath,
          StandardCopyOption.ATOMIC_MOVE,
          StandardCopyOption.REPLACE_EXISTING
      );
    } catch (NoSuchFileException e) {
      // A missing source surfaces as a java.io FileNotFoundException that carries the NIO message.
      throw sneakyThrow(new FileNotFoundException(e.getMessage()));
    } catch (UnsupportedOperationException e) {
      // The file system cannot move atomically.
      Logger.logWarning("atomic move not supported");
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final FileMetadata readMetadata(Url path) {
    try {
      java.nio.file.Path nioPath = java.nio.file.Paths.get(path.path.toPathString());
      BasicFileAttributes readAttributes;
      try {
        // NOFOLLOW_LINKS makes a symlink report its own attributes. For a link, isRegularFile and
        // isDirectory are both false, and its target is read separately below.
        readAttributes = java.nio.file.Files.readAttributes(
            nioPath, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS
        );
      } catch (FileSystemException e) {
        // Missing or unreadable entries have no metadata.
        return null;
      }

      java.nio.file.Path symlink = null;
      if (readAttributes.isSymbolicLink()) {
        symlink = java.nio.file.Files.readSymbolicLink(nioPath);
      }

      boolean isFile = readAttributes.isRegularFile();
      boolean isDir = readAttributes.isDirectory();

      Url symlinkUrl = null;
      if (symlink != null) {
        symlinkUrl = Urls.fromString(symlink.toString());
      }

      // Size is taken as is; only the three timestamps go through the zero-to-null rule.
      Long size = readAttributes.size();
      Long creationTime = null;
      Long modified = null;
      Long access = null;

      var creationFileTime = readAttributes.creationTime();
      // A null time skips conversion and stays null, just as a zero time does through
      // fileTimeToMillis.
      if (creationFileTime != null) {
        creationTime = fileTimeToMillis(creationFileTime);
      }

      var modifiedFileTime = readAttributes.lastModifiedTime();
      if (modifiedFileTime != null) {
        modified = fileTimeToMillis(modifiedFileTime);
      }

      var accessFileTime = readAttributes.lastAccessTime();
      if (accessFileTime != null) {
        access = fileTimeToMillis(accessFileTime);
      }

      return new FileMetadata(
          isFile,
          isDir,
          symlinkUrl,
          size,
          creationTime,
          modified,
          access
      );
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final String toString() {
    return "NioSystemFileSystem";
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is rethrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
