/*
 * Typed handle on the hotels/confirmBooking.gtmpl Groovy template. The constructor hands the path
 * and the injected TemplateService to Template, and DESCRIPTOR pairs the same path with
 * GroovyTemplateStub. Its Builder sets three template variables: total, hotel and booking.
 */
package org.sample.booking.templates.hotels;

import javax.inject.Inject;

import juzu.impl.plugin.template.TemplateService;
import juzu.impl.plugin.template.metadata.TemplateDescriptor;
import juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub;
import juzu.template.Template;

public class confirmBooking extends Template {

  @Inject
  public confirmBooking(TemplateService templatePlugin) {
    super(templatePlugin, "/org/sample/booking/templates/hotels/confirmBooking.gtmpl");
  }

  /**
   * The path must match the constructor's path for this template.
   */
  public static final TemplateDescriptor DESCRIPTOR = new TemplateDescriptor(
    "/org/sample/booking/templates/hotels/confirmBooking.gtmpl",
    8675735603315629706L,
    confirmBooking.class,
    GroovyTemplateStub.class
  );

  @Override
  public Builder builder() {
    return new Builder();
  }

  @Override
  public Builder with() {
    // Casts to this Builder so total, hotel and booking can follow with().
    return (Builder)super.with();
  }


  public class Builder extends Template.Builder {
  
    public Builder() {
      // Qualified super call: the base Builder's outer instance is the enclosing confirmBooking.
      confirmBooking.this.super();
    }

    /**
     * Stores any Object under "total" with no type check, then returns this for chaining.
     */
    public Builder total(Object total) {
      set("total", total);
      return this;
    }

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
