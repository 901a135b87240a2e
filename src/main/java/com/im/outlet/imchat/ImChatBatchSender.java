/*
 * Sends read acknowledgements made of QuadIntPacket entries, in one request or several. Both
 * methods pass the collection to CollectionSplitter.split. A null result sends the whole
 * collection as one request; otherwise each returned part goes out as its own request, in list
 * order. sendReadAcks wraps its parts in BatchRequest with imSessionType repeated in every part,
 * while sendReadAck uses BatchUpdateRequest with no session type.
 */
package com.im.outlet.imchat;

import com.im.protocol.messages.QuadIntPacket;
import com.im.protocol.message.cmd.BatchUpdateRequest;
import com.im.protocol.message.cmd.BatchRequest;
import com.im.outlet.ImFacade;
import com.im.util.CollectionSplitter;

import java.util.ArrayList;
import java.util.Collection;

public final class ImChatBatchSender {
    /* [P]发送已读回执。 */
    public static void sendReadAcks(int imSessionType, Collection<QuadIntPacket> idSeqMap) {
        ArrayList<Collection<QuadIntPacket>> idSeqMapArrays = CollectionSplitter.split(idSeqMap);
        if (idSeqMapArrays == null) {
            BatchRequest req = new BatchRequest(imSessionType, idSeqMap);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            // With a split into two parts, two BatchRequest objects are sent that share the same
            // imSessionType.
            for (Collection<QuadIntPacket> array : idSeqMapArrays) {
                BatchRequest req = new BatchRequest(imSessionType, array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

    /* [P]发送已读回执。 */
    public static void sendReadAck(Collection<QuadIntPacket> idSeqMap) {
        ArrayList<Collection<QuadIntPacket>> idSeqMapArrays = CollectionSplitter.split(idSeqMap);
        if (idSeqMapArrays == null) {
            BatchUpdateRequest req = new BatchUpdateRequest(idSeqMap);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            for (Collection<QuadIntPacket> array : idSeqMapArrays) {
                BatchUpdateRequest req = new BatchUpdateRequest(array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

}
