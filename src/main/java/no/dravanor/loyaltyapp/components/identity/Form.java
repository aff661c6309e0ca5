/*
 * Holds an ordered list of form fields. The nested Builder collects field builders and calls build
 * on each one only when the form itself is built, so fields keep the order in which they were
 * added.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.util.ArrayList;
import java.util.List;

public class Form {
  private final List<FormField> fields = new ArrayList<>();

  protected Form() {
  }

  protected void addField(final FormField field) {
    fields.add(field);
  }

  public List<FormField> getFields() {
    return fields;
  }

  public static class Builder {
    private final List<FormField.Builder> fieldBuilders = new ArrayList<>();

    public Builder addField(final FormField.Builder fieldBuilder) {
      fieldBuilders.add(fieldBuilder);
      return this;
    }

    /**
     * Each call creates a new Form, but the field builders are reused, so building twice returns
     * whatever each FormField.Builder.build yields again.
     */
    public Form build() {
      final Form form = new Form();

      for (final FormField.Builder builder : fieldBuilders) {
        form.addField(builder.build());
      }

      return form;
    }

  }

}
