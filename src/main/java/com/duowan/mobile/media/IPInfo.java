/*
 * Serializable description of one server endpoint: an address held as an int, an ISP type, and
 * lists of TCP and UDP ports, plus a public usedCount. The setters store the given lists by
 * reference. getTcpPortsForJni and getUdpPortsForJni unbox those lists into int arrays. toString
 * formats the address with NetworkUtils.ipToString and then the two port lists joined with commas.
 */
package com.duowan.mobile.media;

import android.text.TextUtils;

import com.duowan.mobile.utils.NetworkUtils;

import java.io.Serializable;
import java.util.List;

public class IPInfo implements Serializable {

   public static int ISP_AUTO_DETECT = 0;
   public static int ISP_CTL = 1;
   public static int ISP_CNC = 2;
   public static int ISP_CNII = 4;
   public static int ISP_EDU = 8;
   public static int ISP_WBN = 16;

   private int IP = 0;

   private int ispType = ISP_AUTO_DETECT;

   private List<Integer> tcpPorts = null;

   private List<Integer> udpPorts = null;

   public int usedCount = 0;

   public IPInfo() {
      IP = 0;
      tcpPorts = null;
      udpPorts = null;
      usedCount = 0;
   }

   public void setIP(int IP) {
      this.IP = IP;
   }

   public void setTcpPorts(List<Integer> tcpPorts) {
      this.tcpPorts = tcpPorts;
   }

   public void setUdpPorts(List<Integer> udpPorts) {
      this.udpPorts = udpPorts;
   }

   public int getIP() {
      return IP;
   }

   public List<Integer> getTcpPorts() {
      return tcpPorts;
   }

   public List<Integer> getUdpPorts() {
      return udpPorts;
   }
   
   /**
    * The TCP list must be set first, since a null list fails on size(); ports are unboxed in list
    * order.
    */
   public int[] getTcpPortsForJni() {
      int[] ports = new int[tcpPorts.size()];
      int i = 0;
      for (int port : tcpPorts) {
         ports[i++] = port;
      }
      return ports;
   }

   public int[] getUdpPortsForJni() {
      int[] ports = new int[udpPorts.size()];
      int i = 0;
      for (int port : udpPorts) {
         ports[i++] = port;
      }
      return ports;
   }

   public int getIspType() {
      return ispType;
   }

   public void setIspType(int ispType) {
      this.ispType = ispType;
   }

   public String getLog() {
      return toString();
   }

   public String toString() {
      // Both port lists must be set before logging, because TextUtils.join iterates each list.
      return String.format("%s | Tcp ports: [%s] Udp ports: [%s]", NetworkUtils.ipToString(IP), TextUtils.join(", ", tcpPorts), TextUtils.join(", ", udpPorts));
   }
}
