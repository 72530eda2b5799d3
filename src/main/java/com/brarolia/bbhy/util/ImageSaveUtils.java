/*
 * Copies an image file into the shared MediaStore images collection and returns the new entry's
 * Uri, or null when any step fails.
 */
package com.brarolia.bbhy.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

public class ImageSaveUtils {
  public static Uri saveImage(Context context, File file) {
    ContentResolver resolver = context.getContentResolver();
    // BufferedInputStream supports mark and reset, which guessContentTypeFromStream needs to peek
    // at the header bytes; without mark support it returns null.
    try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
      values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromStream(in));
      Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      try (OutputStream out = resolver.openOutputStream(uri)) {
        // The bytes are copied from the file path, not from the stream opened above.
        Files.copy(file.toPath(), out);
      }
      return uri;
    } catch (IOException | RuntimeException e) {
      e.printStackTrace();
      return null;
    }
  }
}
