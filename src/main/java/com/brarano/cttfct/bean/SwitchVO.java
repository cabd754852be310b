/*
 * Serializable holder of a single notification switch flag.
 */
package com.brarano.cttfct.bean;

import java.io.Serializable;

/**
 * The box's saved switches.
 */
public class SwitchVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean isHaveNotifcation;
}
