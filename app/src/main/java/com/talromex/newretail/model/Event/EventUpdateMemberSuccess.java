/*
 * Event with no fields whose type alone distinguishes it; not Serializable.
 */
package com.talromex.newretail.model.Event;

public class EventUpdateMemberSuccess {
    public EventUpdateMemberSuccess() {
    }
}
