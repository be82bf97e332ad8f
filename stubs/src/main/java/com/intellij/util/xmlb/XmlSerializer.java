// Stands in for the IDE host's API.
package com.intellij.util.xmlb;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Transient;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public final class XmlSerializer {
  private XmlSerializer() {
  }

  @NotNull
  public static Element serialize(@NotNull Object bean) {
    Element element = new Element(bean.getClass().getSimpleName());
    serializeInto(bean, element);
    return element;
  }

  @NotNull
  public static <T> T deserialize(@NotNull Element element, @NotNull Class<T> beanClass) {
    try {
      Constructor<T> constructor = beanClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      T bean = constructor.newInstance();
      deserializeInto(element, bean);
      return bean;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + beanClass.getName(), e);
    }
  }

  public static void serializeInto(@NotNull Object bean, @NotNull Element element) {
    for (Prop p : props(bean.getClass())) {
      Object value = p.get(bean);
      if (value == null) continue;
      if (p.attribute() != null) {
        element.setAttribute(p.attribute(), text(value));
        continue;
      }
      Element option = new Element("option").setAttribute("name", p.name());
      if (value instanceof List<?> list) {
        Element listElement = new Element("list");
        for (Object item : list) {
          if (item != null) listElement.addContent(isSimple(item.getClass()) ? new Element("option").setAttribute("value", text(item)) : serialize(item));
        }
        option.addContent(listElement);
      }
      else if (isSimple(value.getClass())) option.setAttribute("value", text(value));
      else option.addContent(serialize(value));
      element.addContent(option);
    }
  }

  public static void deserializeInto(@NotNull Element element, @NotNull Object bean) {
    Map<String, Element> options = new HashMap<>();
    for (Object o : element.getChildren("option")) options.put(((Element)o).getAttributeValue("name"), (Element)o);
    for (Prop p : props(bean.getClass())) {
      Class<?> raw = raw(p.type());
      if (p.attribute() != null) {
        String value = element.getAttributeValue(p.attribute());
        if (value != null) p.set(bean, fromText(value, raw));
        continue;
      }
      Element option = options.get(p.name());
      if (option == null) continue;
      String value = option.getAttributeValue("value");
      if (value != null) p.set(bean, fromText(value, raw));
      else if (List.class.isAssignableFrom(raw)) {
        Class<?> itemClass = raw(((ParameterizedType)p.type()).getActualTypeArguments()[0]);
        List<Object> list = new ArrayList<>();
        Element listElement = option.getChild("list");
        for (Object o : listElement == null ? List.of() : listElement.getChildren()) {
          Element item = (Element)o;
          list.add(isSimple(itemClass) ? fromText(item.getAttributeValue("value"), itemClass) : deserialize(item, itemClass));
        }
        p.set(bean, list);
      }
      else if (!option.getChildren().isEmpty()) p.set(bean, deserialize((Element)option.getChildren().get(0), raw));
    }
  }

  private record Prop(String name, String attribute, Type type, Field field, Method getter, Method setter) {
    Object get(Object bean) {
      try {
        return field != null ? field.get(bean) : getter.invoke(bean);
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot read " + name, e);
      }
    }

    void set(Object bean, Object value) {
      try {
        if (field != null) field.set(bean, value);
        else setter.invoke(bean, value);
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot write " + name, e);
      }
    }
  }

  private static List<Prop> props(Class<?> c) {
    List<Prop> result = new ArrayList<>();
    for (Field f : c.getFields()) {
      int m = f.getModifiers();
      if (Modifier.isStatic(m) || Modifier.isFinal(m) || f.isAnnotationPresent(Transient.class)) continue;
      result.add(new Prop(f.getName(), attribute(f.getAnnotation(Attribute.class), f.getName()), f.getGenericType(), f, null, null));
    }
    Method[] methods = c.getMethods();
    Arrays.sort(methods, Comparator.comparing(Method::getName));
    for (Method g : methods) {
      String n = g.getName(), suffix = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : "";
      if (suffix.isEmpty() || g.getParameterCount() != 0 || Modifier.isStatic(g.getModifiers()) || g.isAnnotationPresent(Transient.class)) continue;
      Method setter;
      try {
        setter = c.getMethod("set" + suffix, g.getReturnType());
      }
      catch (NoSuchMethodException e) {
        continue;
      }
      String name = Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
      result.add(new Prop(name, attribute(g.getAnnotation(Attribute.class), name), g.getGenericReturnType(), null, g, setter));
    }
    return result;
  }

  private static String attribute(Attribute annotation, String name) {
    return annotation == null ? null : annotation.value().isEmpty() ? name : annotation.value();
  }

  private static Class<?> raw(Type type) {
    return (Class<?>)(type instanceof ParameterizedType pt ? pt.getRawType() : type);
  }

  private static boolean isSimple(Class<?> c) {
    return c == String.class || c.isPrimitive() || Enum.class.isAssignableFrom(c) || MethodType.methodType(c).unwrap().returnType() != c;
  }

  private static String text(Object value) {
    return value instanceof Enum<?> e ? e.name() : value.toString();
  }

  private static Object fromText(String text, Class<?> c) {
    if (c == String.class) return text;
    if (c == char.class || c == Character.class) return text.charAt(0);
    try {
      return MethodType.methodType(c).wrap().returnType().getMethod("valueOf", String.class).invoke(null, text);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot read '" + text + "' as " + c.getName(), e);
    }
  }
}
