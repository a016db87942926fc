/*
 * Serializable event with no fields; only its type distinguishes it.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventReceiveRedPac implements Serializable {
}
