/*
 * Typed handle on the hotels/show.gtmpl Groovy template. The constructor passes the path and
 * injected TemplateService to Template, and DESCRIPTOR repeats that path with GroovyTemplateStub.
 * The Builder exposes only a hotel setter.
 */
package org.sample.booking.templates.hotels;

import javax.inject.Inject;

import juzu.impl.plugin.template.TemplateService;
import juzu.impl.plugin.template.metadata.TemplateDescriptor;
import juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub;
import juzu.template.Template;

public class show extends Template {

  @Inject
  public show(TemplateService templatePlugin) {
    super(templatePlugin, "/org/sample/booking/templates/hotels/show.gtmpl");
  }

  /**
   * Must name the same path as the constructor.
   */
  public static final TemplateDescriptor DESCRIPTOR = new TemplateDescriptor(
    "/org/sample/booking/templates/hotels/show.gtmpl",
    1594504634183252561L,
    show.class,
    GroovyTemplateStub.class
  );

  @Override
  public Builder builder() {
    return new Builder();
  }

  @Override
  public Builder with() {
    // Narrows the type so hotel(...) can be chained.
    return (Builder)super.with();
  }


  public class Builder extends Template.Builder {
  
    public Builder() {
      // Makes the enclosing show the outer instance of the base Builder.
      show.this.super();
    }

    /**
     * Puts the value under "hotel" and returns this.
     */
    public Builder hotel(Object hotel) {
      set("hotel", hotel);
      return this;
    }
  }
}
