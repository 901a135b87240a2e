/*
 * Implements the RC4 stream cipher. setKey runs the key schedule over a 256-entry permutation, and
 * doFinal XORs data in place with the keystream. The values x, y and engineState persist between
 * doFinal calls, so consecutive calls continue one keystream. reset reruns the schedule with the
 * stored key to restart it.
 */
package com.duowan.mobile.media;

public class RC4 {
	private static final int STATE_LENGTH = 256;

	private byte[] engineState = null;
	private int x = 0;
	private int y = 0;
	private byte[] workingKey = null;
	
	public RC4(byte key[]){
		setKey(key);
	}

	public void setKey(byte[] key) {
		workingKey = key;
		x = 0;
		y = 0;

		if (engineState == null) {
            engineState = new byte[STATE_LENGTH];
        }

        for (int i=0; i < STATE_LENGTH; i++){
            engineState[i] = (byte)i;
        }

        int i = 0, j = 0;
        
        for (int k = 0; k < STATE_LENGTH; k++){
            // The key index i wraps with modulo key.length, so a short key is reused cyclically.
            // The final mask keeps j in 0..255 even though engineState[k] is a signed byte.
            j = ((j + (key[i] & 0xFF) + engineState[k]) & 0xFF);
            
            byte tmp = engineState[k];
            engineState[k] = engineState[j];
            engineState[j] = tmp;
            i = (i+1) % key.length;
        }
	}

	public void doFinal(byte[] data) {
		doFinal(data,0,data.length);
	}

    public void doFinal(byte[] data, int offset, int length) {

        for (int i=offset; i<offset+length; i++){
            // update sbox indices
            x = (x + 1) & 0xFF;
            y = (engineState[x] + y) & 0xFF;
            byte tmp = engineState[x];
            engineState[x] = engineState[y];
            engineState[y] = tmp;

            // calculate keystream offset
            int k = engineState[x] + engineState[y] & 0xFF;
            data[i] ^= engineState[k];
        }
    }
	
	public void reset() 
	{
		setKey(workingKey);
	}
}
