// Stands in for the IDE host's API.
package com.intellij.util.xmlb;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Transient;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.jdom.Element;

// Public fields become <option> children (a list holds beans); getters marked @Attribute become attributes.
public final class XmlSerializer {
  private XmlSerializer() {
  }

  public static Element serialize(Object bean) {
    Element element = new Element(bean.getClass().getSimpleName());
    serializeInto(bean, element);
    return element;
  }

  public static <T> T deserialize(Element element, Class<T> beanClass) {
    try {
      T bean = beanClass.getConstructor().newInstance();
      deserializeInto(element, bean);
      return bean;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void serializeInto(Object bean, Element element) {
    try {
      for (Field field : fields(bean.getClass())) {
        Object value = field.get(bean);
        // Writes every non-null value, while the IDE's default serialization skips values that
        // equal the bean's defaults.
        if (value == null) continue;
        Element option = new Element("option").setAttribute("name", field.getName());
        element.addContent(value instanceof List<?> list ? option.addContent(new Element("list").setContent(list.stream().map(XmlSerializer::serialize).toList()))
                                                         : option.setAttribute("value", value.toString()));
      }
      for (Method getter : getters(bean.getClass())) {
        Object value = getter.invoke(bean);
        // An @Attribute with no name gives an empty attribute name here, while the IDE falls back
        // to the property name.
        if (value != null) element.setAttribute(getter.getAnnotation(Attribute.class).value(), value.toString());
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void deserializeInto(Element element, Object bean) {
    try {
      for (Field field : fields(bean.getClass())) {
        for (Object o : element.getChildren("option")) {
          Element option = (Element)o, list = option.getChild("list");
          String value = option.getAttributeValue("value");
          if (!field.getName().equals(option.getAttributeValue("name"))) continue;
          if (value != null) field.set(bean, fromText(value, field.getType()));
          else if (list != null) {
            Class<?> itemClass = (Class<?>)((ParameterizedType)field.getGenericType()).getActualTypeArguments()[0];
            field.set(bean, new ArrayList<>(((List<?>)list.getChildren()).stream().map(item -> deserialize((Element)item, itemClass)).toList()));
          }
        }
      }
      for (Method getter : getters(bean.getClass())) {
        String value = element.getAttributeValue(getter.getAnnotation(Attribute.class).value());
        Class<?> type = getter.getReturnType();
        if (value != null) bean.getClass().getMethod(getter.getName().replaceFirst("^(get|is)", "set"), type).invoke(bean, fromText(value, type));
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static List<Field> fields(Class<?> c) {
    // Only public non-static, non-final fields count here, while the IDE also maps bean properties
    // that have a getter and a setter.
    return Arrays.stream(c.getFields())
      .filter(f -> (f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0 && !f.isAnnotationPresent(Transient.class)).toList();
  }

  private static List<Method> getters(Class<?> c) {
    return Arrays.stream(c.getMethods()).filter(m -> m.isAnnotationPresent(Attribute.class)).sorted(Comparator.comparing(Method::getName)).toList();
  }

  private static Object fromText(String text, Class<?> c) throws ReflectiveOperationException {
    return c == String.class ? text : MethodType.methodType(c).wrap().returnType().getMethod("valueOf", String.class).invoke(null, text);
  }
}
