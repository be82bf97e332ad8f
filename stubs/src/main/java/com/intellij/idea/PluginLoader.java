// Stands in for the IDE host's API.
package com.intellij.idea;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public final class PluginLoader {
  private static final Map<String, List<Object>> ourExtensions = new ConcurrentHashMap<>();
  private static boolean ourLoaded;

  private PluginLoader() {
  }

  public static synchronized void load() throws Throwable {
    if (ourLoaded) return;
    ourLoaded = true;
    // Reads only the one /META-INF/plugin.xml that this class's loader finds, unlike the IDE,
    // which reads every installed plugin's descriptor and the extra files its depends tags name.
    Element root = new SAXBuilder().build(PluginLoader.class.getResource("/META-INF/plugin.xml")).getRootElement();
    for (Object child : root.getChildren("extensions")) {
      for (Object extension : ((Element)child).getChildren()) load((Element)extension);
    }
    for (Object child : root.getChildren("actions")) {
      for (Object action : ((Element)child).getChildren("action")) {
        Element element = (Element)action;
        AnAction instance = (AnAction)create(element.getAttributeValue("class"));
        if (instance.getTemplatePresentation().getText() == null) instance.getTemplatePresentation().setText(element.getAttributeValue("text"));
        ActionManager.getInstance().registerAction(element.getAttributeValue("id"), instance);
      }
    }
  }

  private static void load(Element element) throws Throwable {
    String name = element.getName(), language = element.getAttributeValue("language");
    String className = element.getAttributeValue("implementationClass", element.getAttributeValue("implementation"));
    if (className == null) return;
    if (name.equals("fileType")) {
      new FileTypeConsumer().consume((FileType)Class.forName(className).getField(element.getAttributeValue("fieldName")).get(null), element.getAttributeValue("extensions"));
      return;
    }
    Object instance;
    try {
      instance = create(className);
    }
    catch (Throwable e) {
      System.out.println(className.substring(className.lastIndexOf('.') + 1) + " was refused: " + e.getMessage());
      return;
    }
    if (instance instanceof FileTypeFactory factory) factory.createFileTypes(new FileTypeConsumer());
    else if (instance instanceof ParserDefinition definition) LanguageParserDefinitions.INSTANCE.register(definition.getFileNodeType().getLanguage(), definition);
    // Extensions are keyed by tag name, or by tag name and language attribute, and kept in
    // plugin.xml order; the order attribute is not read, unlike the IDE, which sorts each
    // extension point by it.
    ourExtensions.computeIfAbsent(language != null ? name + ":" + language : name, k -> new ArrayList<>()).add(instance);
  }

  private static Object create(String className) throws Throwable {
    try {
      return Project.create(Class.forName(className), null);
    }
    catch (IllegalStateException e) {
      throw e.getCause() != null ? e.getCause() : e;
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> List<T> getExtensions(String point, String language) {
    return (List<T>)ourExtensions.getOrDefault(language != null ? point + ":" + language : point, List.of());
  }
}
