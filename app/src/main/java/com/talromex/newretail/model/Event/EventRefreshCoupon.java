/*
 * Serializable event without fields; only its type distinguishes it.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventRefreshCoupon implements Serializable{
}
