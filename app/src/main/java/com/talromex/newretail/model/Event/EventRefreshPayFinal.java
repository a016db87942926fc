/*
 * Serializable event that has no fields; its type alone distinguishes it.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventRefreshPayFinal implements Serializable{
}
