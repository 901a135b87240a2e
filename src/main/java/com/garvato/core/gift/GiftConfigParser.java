/*
 * Keeps one shared gift configuration, split into three insertion-ordered maps keyed by each
 * item's type attribute: free, paid and combo gifts. loadConfig stores the URL in preferences and
 * maps it to a file in the app cache directory named after its last path segment. It deletes a
 * cached file of 1000 bytes or fewer, then either starts a download whose callback and listeners
 * each receive this parser, or parses the cached file at once. parseConfig reads the XML and hands
 * each "paid", "free" or "combi" section to parseGiftItems, which clears and refills the matching
 * map. The lookup methods only read those maps, so before any parse they find nothing and return
 * null, 0 or an empty list.
 */
package com.garvato.core.gift;

import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.CoreManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 该类用于对礼物配置文件的解析封装，包括：
 * <li>下载</li>
 * <li>存贮，发生在下载阶段，会写入cache的相应目录</li>
 * <li>解析礼物配置</li>
 */
public final class GiftConfigParser {

    /**
     * Created lazily by getInstance; the constructor is public, so any separately built instance
     * has its own maps.
     */
    private static GiftConfigParser instance;

    /**
     * 将礼物config按照类型分组，分别是：
     * <li>{@link GiftConfigType#FreeGift free}</li>
     * <li>{@link GiftConfigType#PaidGift paid}</li>
     * <li>{@link GiftConfigType#GiftCombo combi}</li>
     */
    private Map<GiftConfigType, LinkedHashMap<Integer, GiftPropsItem>> configsByType;

    /**
     * Creates a map for each of the three types up front, so every configsByType.get call in the
     * lookups and in parseGiftItems gets a map and never null.
     */
    public GiftConfigParser() {
        configsByType = new HashMap<GiftConfigType, LinkedHashMap<Integer, GiftPropsItem>>();
        // LinkedHashMap keeps items in XML order; a repeated key keeps its first position but
        // takes the later item.
        configsByType.put(GiftConfigType.FreeGift, new LinkedHashMap<Integer, GiftPropsItem>());
        configsByType.put(GiftConfigType.PaidGift, new LinkedHashMap<Integer, GiftPropsItem>());
        configsByType.put(GiftConfigType.GiftCombo, new LinkedHashMap<Integer, GiftPropsItem>());
    }

    /**
     * synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized GiftConfigParser getInstance() {
        if (null == instance) {
            instance = new GiftConfigParser();
        }
        return instance;
    }

    /**
     * Builds a new list from the paid map in XML order; parseGiftItems stores only
     * GiftPaidPropsItem there, so the instanceof test keeps every entry.
     */
    public final List<GiftPaidPropsItem> getPaidGifts() {
        LinkedHashMap<Integer, GiftPropsItem> configItems = configsByType.get(GiftConfigType.PaidGift);
        List<GiftPaidPropsItem> paidItems = new ArrayList<GiftPaidPropsItem>();
        for (Map.Entry<Integer, GiftPropsItem> entry : configItems.entrySet()) {
            GiftPropsItem item = entry.getValue();
            if (item instanceof GiftPaidPropsItem) {
                paidItems.add((GiftPaidPropsItem) item);
            }
        }
        return paidItems;
    }

    /**
     * Looks only in the free map, so an id that exists only among paid or combo gifts gives null.
     */
    public final GiftFreePropsItem getFreeGift(int id) {
        GiftPropsItem item = configsByType.get(GiftConfigType.FreeGift).get(id);
        if (null != item && item instanceof GiftFreePropsItem) {
            return (GiftFreePropsItem) item;
        }
        return null;
    }

    /**
     * Searches free, then paid, then combo and returns the first hit; if id 5 appears in both the
     * free and paid sections, the free item wins.
     */
    public final GiftPropsItem getGift(int id) {
        GiftPropsItem item = configsByType.get(GiftConfigType.FreeGift).get(id);
        if (null != item) {
            return item;
        }
        item = configsByType.get(GiftConfigType.PaidGift).get(id);
        if (null != item) {
            return item;
        }
        item = configsByType.get(GiftConfigType.GiftCombo).get(id);
        if (null != item) {
            return item;
        }
        return null;
    }

    /**
     * Null when absent; the cast holds because parseGiftItems stores only GiftComboPropsItem in
     * the combo map.
     */
    public final GiftComboPropsItem getComboGift(int id) {
        return (GiftComboPropsItem) configsByType.get(GiftConfigType.GiftCombo).get(id);
    }

    /**
     * 获取礼物级别
     */
    public final int getGiftGrade(int id) {
        // Stays 0 for an unknown id or a combo gift, since only paid and free items carry a grade.
        int gradle = 0;
        GiftPropsItem item = getGift(id);
        if (item instanceof GiftPaidPropsItem) {
            gradle = ((GiftPaidPropsItem) item).grade;
        } else if (item instanceof GiftFreePropsItem) {
            gradle = ((GiftFreePropsItem) item).grade;
        }
        return gradle;
    }

    /**
     * 获取礼物价格
     */
    public final int getGiftPrice(int id) {
        // Only paid items have a price, so free gifts, combo gifts and unknown ids give 0; an id
        // also present in the free section gives 0 as well, because getGift returns the free item
        // first.
        int price = 0;
        GiftPropsItem item = getGift(id);
        if (item instanceof GiftPaidPropsItem) {
            price = ((GiftPaidPropsItem) item).price;
        }
        return price;
    }

    /**
     * 获取礼物图标路径
     */
    public final String getIconPath(int id) {
        // The parser never sets iconPath on combo items (they get mbIconUrl), so for a combo gift
        // this returns whatever the item starts with.
        GiftPropsItem item = getGift(id);
        return null == item ? null : item.iconPath;
    }

    /**
     * 读取当前频道信息后直接返回传入的路径
     */
    private static String resolveUrl(final String urlPost) {
        // Requires a current channel: the channel info is dereferenced before returning, so
        // loadConfig and parsing of paid icon paths both depend on it.
        long topSid = CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
        return urlPost;
    }

    /**
     * 下载配置文件
     */
    public final void loadConfig(String urlPost) {
        // Returns without touching preferences, the cache or the maps when the URL is empty.
        if (CollectionUtils.isEmpty(urlPost)) {
            return;
        }
        String url = resolveUrl(urlPost);
        // Saved under the "GiftProps" key before any download or parse takes place.
        PreferenceHelper.getInstance().putString("GiftProps", url);
        // The name is the URL's text after its last File.separatorChar, e.g. ".../gift/props.xml"
        // becomes "<cacheDir>/props.xml", so two URLs with the same last segment share one cache
        // file.
        String filePath = resolveLocalPath(url);
        if (!CollectionUtils.isEmpty(filePath)) {
            File xmlFile = new File(filePath);
            long ln = xmlFile.length();
            // Files of 1000 bytes or fewer are deleted so the check below downloads a fresh copy;
            // a 0-byte leftover is removed and a 1001-byte file is kept. length() is 0 for a
            // missing file, hence the exists test before delete.
            if (ln > 1000) {
                Logger2.debug(this, "jdoe, file valid, length = " + ln + " byte");
            } else {
                if (xmlFile.exists()) {
                    xmlFile.delete();
                    Logger2.info(this, "jdoe, file inValid, length = " + ln + " byte, delete it!");
                }
            }
        }
        // Runs after the size check so a file just deleted leads to a download; a valid cached
        // file is parsed synchronously on the calling thread.
        if (!BitmapUtils.isFileExist(filePath)) {
            Logger2.debug(this, "jdoe, download giftConfig url = " + url + ", save to " + filePath);
            // The file is written to filePath; whether and when it is parsed afterwards rests with
            // the callback and listener objects, which are given this parser and the URL.
            HttpRequestManager.getInstance().download(url, filePath, new GiftConfigResponseCallback(this, url),
                    new GiftConfigErrorListener(this), new GiftConfigResponseListener(this));
        } else { // file already exist on cache directory
            parseConfig(url);
        }
    }

    /**
     * 解析config文件，首先获取根节点下的孩子节点
     */
    void parseConfig(String url) {
        // The url goes through the same resolveLocalPath mapping as in loadConfig, so it must be
        // the value loadConfig resolved.
        Logger2.debug(this, "jdoe, parseGiftConfig url = " + url);
        NodeList rootNode = parseXmlDocument(resolveLocalPath(url));
        // A missing or malformed file makes parseXmlDocument return null, leaving every map as it
        // was.
        if (rootNode == null || rootNode.getLength() == 0) {
            return;
        }
        // The first top-level node is taken as the root element; children other than paid, free or
        // combi, such as whitespace text, are skipped.
        NodeList childrenNode = rootNode.item(0).getChildNodes();
        int length = childrenNode.getLength();
        for (int i = 0; i < length; i++) {
            Node grandSon = childrenNode.item(i);
            String elementName = grandSon.getNodeName();
            // An absent section leaves that type's earlier items in place, a present one replaces
            // them, and if a section repeats only the last one's items remain.
            if (elementName.equals("paid")) {
                parseGiftItems(grandSon, GiftConfigType.PaidGift);
            } else if (elementName.equals("free")) {
                parseGiftItems(grandSon, GiftConfigType.FreeGift);
            } else if (elementName.equals("combi")) {
                parseGiftItems(grandSon, GiftConfigType.GiftCombo);
            }
        }
        Logger2.debug(this, "jdoe, parseGiftConfig succ! " + configsByType.toString());
    }

    private void parseGiftItems(Node elementNode, GiftConfigType type) {
        LinkedHashMap<Integer, GiftPropsItem> configByType = configsByType.get(type);
        // Clearing first makes each section replace the type's items instead of merging with an
        // earlier parse.
        configByType.clear();
        NodeList childrenNode = elementNode.getChildNodes();
        int length = childrenNode.getLength();
        for (int i = 0; i < length; i++) {
            Node grandSon = childrenNode.item(i);
            String elementName = grandSon.getNodeName();
            // Only child elements named item are read; text and other elements are ignored.
            if (elementName.equals("item")) {
                GiftPropsItem item = null;
                switch (type) {
                case PaidGift: {
                    GiftPaidPropsItem paidItem = new GiftPaidPropsItem();
                    NamedNodeMap typeNodes = grandSon.getAttributes();
                    // Unknown attributes are ignored and a missing one leaves its field at the
                    // default; a non-numeric value passed to Integer.valueOf throws
                    // NumberFormatException, which nothing here catches, so the parse stops with
                    // this map partly filled.
                    for (int i1 = 0; i1 < typeNodes.getLength(); i1++) {
                        if (typeNodes.item(i1).getNodeName().equals("PAID_PROPS_TYPE")) {
                            paidItem.type = Integer.valueOf(typeNodes.item(i1).getNodeValue());
                        } else if (typeNodes.item(i1).getNodeName().equals("PAID_PROPS_NAME")) {
                            // The regex removes a literal "5.0" only at the end of the name:
                            // "Rose5.0" becomes "Rose", while "5.0Rose" is unchanged.
                            paidItem.name = typeNodes.item(i1).getNodeValue().replaceAll("5\\.0$", "");
                        } else if (typeNodes.item(i1).getNodeName().equals("DWB_PROPS_PRICE")) {
                            paidItem.price = Integer.valueOf(typeNodes.item(i1).getNodeValue());
                        } else if (typeNodes.item(i1).getNodeName().equals("PAID_PROPS_GRADE")) {
                            paidItem.grade = Integer.valueOf(typeNodes.item(i1).getNodeValue());
                        } else if (typeNodes.item(i1).getNodeName().equals("PAID_PROPS_DESCRIPTION")) {
                            paidItem.description = typeNodes.item(i1).getNodeValue();
                        } else if (typeNodes.item(i1).getNodeName().equals("PAID_PROPS_GIF_PATH")) {
                            paidItem.gifPath = typeNodes.item(i1).getNodeValue();
                        } else if (typeNodes.item(i1).getNodeName().equals("PROPS_MOBILE_ICON_PATH")) {
                            // Only the paid icon path goes through resolveUrl, which returns it
                            // unchanged but needs channel info; the free branch stores its path
                            // directly.
                            paidItem.iconPath = resolveUrl(typeNodes.item(i1).getNodeValue());
                        }
                    }
                    item = paidItem;
                    break;
                }
                case FreeGift: {
                    GiftFreePropsItem freeItem = new GiftFreePropsItem();
                    NamedNodeMap typeNodes = grandSon.getAttributes();
                    for (int i2 = 0; i2 < typeNodes.getLength(); i2++) {
                        if (typeNodes.item(i2).getNodeName().equals("FREE_PROPS_TYPE")) {
                            freeItem.type = Integer.valueOf(typeNodes.item(i2).getNodeValue());
                        } else if (typeNodes.item(i2).getNodeName().equals("FREE_PROPS_NAME")) {
                            freeItem.name = typeNodes.item(i2).getNodeValue().replaceAll("5\\.0$", "");
                        } else if (typeNodes.item(i2).getNodeName().equals("FREE_PROPS_NUM")) {
                            freeItem.num = Integer.valueOf(typeNodes.item(i2).getNodeValue());
                        } else if (typeNodes.item(i2).getNodeName().equals("FREE_PROPS_DESCRIPTION")) {
                            freeItem.description = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("PROPS_MOBILE_ICON_PATH")) {
                            freeItem.iconPath = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("FREE_PROPS_IMAGE")) {
                            freeItem.gifPath = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("FREE_PROPS_GRADE")) {
                            freeItem.grade = Integer.valueOf(typeNodes.item(i2).getNodeValue());
                        }
                    }
                    item = freeItem;
                    break;
                }
                case GiftCombo: {
                    GiftComboPropsItem comboItem = new GiftComboPropsItem();
                    NamedNodeMap typeNodes = grandSon.getAttributes();
                    for (int i2 = 0; i2 < typeNodes.getLength(); i2++) {
                        if (typeNodes.item(i2).getNodeName().equals("COMBI_TYPE")) {
                            comboItem.type = Integer.valueOf(typeNodes.item(i2).getNodeValue());
                        } else if (typeNodes.item(i2).getNodeName().equals("COMBI_NAME")) {
                            comboItem.name = typeNodes.item(i2).getNodeValue().replaceAll("5\\.0$", "");
                        } else if (typeNodes.item(i2).getNodeName().equals("COMBI_PAID_PROPS_ID")) {
                            // Splits on commas, then colons, and skips entries without a colon:
                            // "12:3,7,8:1" puts 12→3 and 8→1 into propsIds, a third part as in
                            // "1:2:3" is dropped, and a repeated first number keeps the later
                            // value.
                            String[] paidProps = typeNodes.item(i2).getNodeValue().split("\\,");
                            for (int i3 = 0; i3 < paidProps.length; i3++) {
                                // 每项为以冒号分隔的两个整数
                                String[] paidCountIds = paidProps[i3].split("\\:");
                                if (paidCountIds.length > 1) {
                                    comboItem.propsIds.put(Integer.valueOf(paidCountIds[0]), Integer.valueOf(paidCountIds[1]));
                                }
                            }
                        } else if (typeNodes.item(i2).getNodeName().equals("COMBI_MB_ICON_URL")) {
                            comboItem.mbIconUrl = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("COMBI_MB_EFFECT_URL")) {
                            comboItem.mbEffectUrl = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("FLASH_URL")) {
                            comboItem.flashUrl = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("COMBI_7Z_RES_URL")) {
                            comboItem.sevenZipResUrl = typeNodes.item(i2).getNodeValue();
                        } else if (typeNodes.item(i2).getNodeName().equals("COMBI_WEB_RES_URL")) {
                            comboItem.webResUrl = typeNodes.item(i2).getNodeValue();
                        }
                    }
                    item = comboItem;
                    break;
                }

                default:
                    break;
                }
                // The three cases above always assign item, so it is null only through the default
                // branch.
                if (null == item) {
                    continue;
                }
                // Keyed by the parsed type attribute rather than by position, so two items with
                // the same type value leave only the later one.
                configByType.put(item.type, item);
            }
        }
    }

    /**
     * 读取本地XML配置文件
     *
     * @param filePath
     *            配置文件路径
     * @return 文档的孩子节点
     */
    private NodeList parseXmlDocument(String filePath) {
        NodeList elements = null;
        try {
            // A missing path throws here; the catch below turns that into a null result.
            InputStream is = new FileInputStream(filePath);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity expansion and external general and parameter entities are switched off on the
            // factory before the builder is made, so the settings apply to this parse.
            factory.setExpandEntityReferences(false);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 部分解析器不支持以上特性
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            // Returns the document's top-level nodes, not the root's children; parseConfig
            // descends one level itself.
            elements = document.getChildNodes();
        } catch (Exception e) {
            // Any failure, from I/O to malformed XML, is only logged and yields null.
            Logger2.info(this, e.toString());
        }
        return elements;
    }

    /**
     * 解析本地存贮路径，为cache目录
     */
    private String resolveLocalPath(String url) {
        String fileName = url;
        int index = fileName.lastIndexOf(File.separatorChar);
        if (index != -1) {
            fileName = fileName.substring(index + 1);
        }
        // Always a path under the app cache directory, whether or not the file exists yet.
        String filePath = AppContext.getInstance().getCacheDir().getAbsolutePath() + File.separator + fileName;
        Logger2.debug(this, "jdoe, getGiftConfigFilePath = " + filePath);
        return filePath;

    }

    /**
     * Used as the keys of configsByType; unlike GiftChannelMessage.GiftType it has no union kind.
     */
    public enum GiftConfigType {
        /**
         * 免费礼物
         */
        FreeGift,
        /**
         * 收费礼物
         */
        PaidGift,
        /**
         * 连击礼物
         */
        GiftCombo,
    }
}
