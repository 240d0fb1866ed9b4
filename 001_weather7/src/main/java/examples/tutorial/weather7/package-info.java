/**
 * Declares this package a Juzu application holding the weather controller.
 */
@Application
package examples.tutorial.weather7;

import juzu.Application;
