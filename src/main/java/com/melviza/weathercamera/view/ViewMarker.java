/*
 * Marker interface with no methods; implementing it only adds a type.
 */
package com.melviza.weathercamera.view;

public interface ViewMarker {

}
