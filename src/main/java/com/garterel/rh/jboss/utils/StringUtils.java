package com.garterel.rh.jboss.utils;

public class StringUtils {


    /**
     * Example: "max_heap__size" gives "Max Heap Size". Empty segments from doubled or edge
     * underscores are dropped. A null input throws NullPointerException.
     */
    public static String snakeCaseToUserFriendlyString(String input) {
        String output = "";
        for (String word : input.split("_")) {
            if (word.length() == 0) continue;
            output += word.substring(0, 1).toUpperCase();
            if (word.length() > 1)
                output += (word.toLowerCase()).substring(1, word.length());
            output += " ";
        }
        return output.trim();
    }

    /**
     * Returns null for a null or empty array, or when nothing was appended. Leading empty elements
     * add no comma, for example {"", "a", "b"} gives "a,b". A null element throws
     * NullPointerException.
     */
    public static String joinArrayToString(String[] inputArray) {
        if (inputArray == null || inputArray.length == 0)
            return null;

        StringBuffer stringBuffer = new StringBuffer();
        appendString(stringBuffer, inputArray[0]);
        for (int pos = 1; pos < inputArray.length; pos++) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(",");
            }
            appendString(stringBuffer, inputArray[pos]);
        }
        return stringBuffer.length() > 0 ? stringBuffer.toString() : null;
    }

    private static void appendString(StringBuffer stringBuffer, String input) {
        if (input.length() > 0) {
            stringBuffer.append(input);
        }
    }

    /**
     * Extracts the host name from a jmx connection url.
     * @param jmxUrl connection url
     * @return host name or an empty string if it is not a valid url
     */
    public static String getHostNameFromUrl(String jmxUrl) {
        String result = "";

        if(jmxUrl != null && !jmxUrl.isEmpty()) {
            result = jmxUrl;

            //Remove everything from the prefix to the host,
            //Host will be after ://. This handles any permutations of protocol full path (service:jmx:rmi:///)
            //or short (service:jmx:http://), and ipv4 and ipv6 addresses.
            result = result.replaceAll("service.+://", "");

            //Remove everything after the host (which is the first non word character after the protocol.
            result = result.replaceAll("/\\w+", "");

            //Remove the port number.
            result = result.replaceAll(":\\d+$", "");
        }

        return result;
    }
}
