/*
 * Sends group and folder lookup requests to the message module, with one static method per request
 * type. Every method hands its id collection to CollectionSplitter.split. A null result means the
 * whole collection goes out in a single request. A non-null result yields one request per returned
 * part, sent in list order through ImFacade.getInstance().getMessageModule(). Any group or folder
 * id passed alongside goes unchanged into every part's request. Nothing is returned and no state
 * is kept between calls.
 */
package com.im.outlet.group;

import com.im.util.CollectionSplitter;
import com.im.net.packet.IdListRequest;
import com.im.net.packet.ListRemoveRequest;
import com.im.net.packet.CollectionRequest;
import com.im.net.packet.IdSetRequest;
import com.im.net.packet.ListRequest;
import com.im.outlet.ImFacade;

import java.util.ArrayList;
import java.util.Collection;

public final class GroupBatchSender {
    /* [P]请求群的property信息。 */
    public static void pullGroupProps(Collection<Integer> ids) {
        ArrayList<Collection<Integer>> idArrays = CollectionSplitter.split(ids);
        // A null split result is the single-request case, and the caller's own ids collection is
        // handed to the request constructor.
        if (idArrays == null) {
            CollectionRequest req = new CollectionRequest(ids);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            // Each part becomes its own request: if split returned three parts, three
            // CollectionRequest objects are sent one after another. If a send throws, the parts
            // before it have already gone out.
            for (Collection<Integer> array : idArrays) {
                CollectionRequest req = new CollectionRequest(array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

    /* [P]请求群的所有folder property信息。 */
    public static void pullFolderProps(Collection<Integer> ids) {
        ArrayList<Collection<Integer>> idArrays = CollectionSplitter.split(ids);
        if (idArrays == null) {
            IdSetRequest req = new IdSetRequest(ids);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            for (Collection<Integer> array : idArrays) {
                IdSetRequest req = new IdSetRequest(array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

    /* [P]请求gid群下uIds集合的群友列表信息。 */
    public static void pullMembers(int groupId, Collection<Integer> ids) {
        ArrayList<Collection<Integer>> idArrays = CollectionSplitter.split(ids);
        if (idArrays == null) {
            // Member lookups carry groupId alongside the id subset, so a split call produces
            // several IdListRequest objects that differ only in their ids.
            IdListRequest req = new IdListRequest(groupId, ids);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            for(Collection<Integer> array : idArrays) {
                IdListRequest req = new IdListRequest(groupId, array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

    /* [P]请求gid群下的fids集合的folder群友列表信息。 */
    public static void pullFolderMembers(int groupId, Collection<Integer> ids) {
        ArrayList<Collection<Integer>> idArrays = CollectionSplitter.split(ids);
        if (idArrays == null) {
            // Folder-member lookups are built as ListRemoveRequest, with the same groupId repeated
            // in every part.
            ListRemoveRequest req = new ListRemoveRequest(groupId, ids);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            for (Collection<Integer> array : idArrays) {
                ListRemoveRequest req = new ListRemoveRequest(groupId, array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }

    /* [P]请求gid群fid folder下的uIds集合的群友列表信息。 */
    public static void pullMembersInRange(int groupId, int folderId, Collection<Integer> ids) {
        ArrayList<Collection<Integer>> idArrays = CollectionSplitter.split(ids);
        if (idArrays == null) {
            // Both groupId and folderId are repeated unchanged in every part's ListRequest; only
            // the id subset varies between parts.
            ListRequest req = new ListRequest(groupId, folderId, ids);
            ImFacade.getInstance().getMessageModule().sendRequest(req);
        } else {
            for (Collection<Integer> array : idArrays) {
                ListRequest req = new ListRequest(groupId, folderId, array);
                ImFacade.getInstance().getMessageModule().sendRequest(req);
            }
        }
    }
}
