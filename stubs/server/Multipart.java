/*
 * Stand-in for the app's backend (which cannot be had here): reads a multipart/form-data body into
 * the call's fields (as JSON properties) and files.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Multipart {

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void parse(NetbarServer.Call call, String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headers = start + boundary.length() + 2;
            int next = text.indexOf("\r\n" + boundary, headers);
            int content = text.indexOf("\r\n\r\n", headers);
            if (next < 0 || content < 0 || content > next) {
                break;
            }
            String head = text.substring(headers, content);
            byte[] value = new byte[next - content - 4];
            System.arraycopy(body, content + 4, value, 0, value.length);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    call.files.put(name.group(1), value);
                    call.fileNames.put(name.group(1), fileName.group(1));
                } else {
                    call.body.addProperty(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }
}
