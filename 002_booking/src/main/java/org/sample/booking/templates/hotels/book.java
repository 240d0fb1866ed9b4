/*
 * Typed handle on the hotels/book.gtmpl Groovy template. The injected TemplateService and the
 * template path go to the Template base, and DESCRIPTOR records the same path with
 * GroovyTemplateStub. The inner Builder adds chainable setters for the hotel and booking
 * variables.
 */
package org.sample.booking.templates.hotels;

import javax.inject.Inject;

import juzu.impl.plugin.template.TemplateService;
import juzu.impl.plugin.template.metadata.TemplateDescriptor;
import juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub;
import juzu.template.Template;

public class book extends Template {

  @Inject
  public book(TemplateService templatePlugin) {
    super(templatePlugin, "/org/sample/booking/templates/hotels/book.gtmpl");
  }

  /**
   * The path here must equal the one passed to the constructor.
   */
  public static final TemplateDescriptor DESCRIPTOR = new TemplateDescriptor(
    "/org/sample/booking/templates/hotels/book.gtmpl",
    -3293374496241554046L,
    book.class,
    GroovyTemplateStub.class
  );

  @Override
  public Builder builder() {
    return new Builder();
  }

  @Override
  public Builder with() {
    // Narrows the return type to this Builder so hotel and booking can be chained.
    return (Builder)super.with();
  }


  public class Builder extends Template.Builder {
  
    public Builder() {
      // Runs Template.Builder's constructor with the enclosing book as outer instance, so a
      // Builder only exists through a book.
      book.this.super();
    }

    /**
     * Accepts any Object and stores it under the key "hotel". Returning this allows chaining.
     */
    public Builder hotel(Object hotel) {
      set("hotel", hotel);
      return this;
    }

    public Builder booking(Object booking) {
      set("booking", booking);
      return this;
    }
  }
}
