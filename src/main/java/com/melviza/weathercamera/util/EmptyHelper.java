/*
 * Declares a public final class whose body is empty.
 */
package com.melviza.weathercamera.util;

public final class EmptyHelper { }
