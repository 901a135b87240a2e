/*
 * Exposes a single send operation for EntProtocol requests, implemented by EntCoreImpl.
 */
package com.garvato.core.ent;

import com.garvato.core.CoreComponent;
import com.garvato.core.ent.protos.EntProtocol;

public interface EntSender extends CoreComponent {
    public void send(EntProtocol protocol);
}
