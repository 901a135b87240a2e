/*
 * Decodes a message tagged 'P': four ints, a string, two Integer lists and an Integer-to-Integer
 * map, in that order.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

import java.util.ArrayList;
import java.util.Map;

public class RosterPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public String name;
    public ArrayList<Integer> listA;
    public ArrayList<Integer> listB;
    public Map<Integer, Integer> map;

    public RosterPacket() {
        msgType = (byte) 'P';
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        fourthValue = readInt();
        name = readString();
        // readCollection is asked for an ArrayList of Integer and the result is cast to
        // ArrayList<Integer>, an unchecked cast covered by the suppression on decode; listA must
        // be read before listB.
        listA = (ArrayList<Integer>) readCollection(ArrayList.class, Integer.class);
        listB = (ArrayList<Integer>) readCollection(ArrayList.class, Integer.class);
        map = readMap(Integer.class, Integer.class);
    }
}
