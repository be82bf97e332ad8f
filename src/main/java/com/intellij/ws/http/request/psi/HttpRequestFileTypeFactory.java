/*
 * Registers the request file type with the IDE under all of the extensions it declares. They are
 * passed as one string joined by ";", which is the list form the consumer accepts. The constructor
 * runs the plugin verification first.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ws.http.request.HttpRequestFileType;

import org.jetbrains.annotations.NotNull;

final class HttpRequestFileTypeFactory extends FileTypeFactory {

  HttpRequestFileTypeFactory() {
    PluginVerifier.verifyUltimatePlugin();
  }

  @Override
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    consumer.consume(
      HttpRequestFileType.INSTANCE,
      StringUtil.join(
        HttpRequestFileType.INSTANCE.getExtensions(),
        ";"
      )
    );
  }
}
