/**
 * Makes Application the default controller and binds Login and Flash for injection.
 */
@Application(defaultController = org.sample.booking.controllers.Application.class)
@Bindings({@Binding(Login.class), @Binding(Flash.class)})
package org.sample.booking;

import juzu.Application;
import juzu.plugin.binding.Binding;
import juzu.plugin.binding.Bindings;
