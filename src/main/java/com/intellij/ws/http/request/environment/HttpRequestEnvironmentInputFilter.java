/*
 * Limits indexing to environment files, matched by exact name: the public ENV_FILE_NAME or any of
 * ENV_PRIVATE_FILE_NAMES. isPrivateEnvFile also drives the ordering used when environments are
 * merged and compared.
 */
package com.intellij.ws.http.request.environment;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestEnvironmentInputFilter implements FileBasedIndex.InputFilter {
  public static final String ENV_FILE_NAME = "http-client.env.json";
  public static final String[] ENV_PRIVATE_FILE_NAMES = {"http-client.private.env.json"};

  @Override
  public boolean acceptInput(@NotNull VirtualFile file) {
    return isHttpRequestEnvFile(file);
  }

  public static boolean isHttpRequestEnvFile(@Nullable VirtualFile file) {
    return file != null && (ENV_FILE_NAME.equals(file.getName()) || isPrivateEnvFile(file.getName()));
  }

  public static boolean isPrivateEnvFile(@NotNull String fileName) {
    // The match is exact and case-sensitive; paths play no part, so the same name in any folder
    // qualifies.
    return Arrays.asList(ENV_PRIVATE_FILE_NAMES).contains(fileName);
  }
}
