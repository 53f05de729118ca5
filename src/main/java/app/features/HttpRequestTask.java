/*
 * Runs one of three jobs picked by the mode given at construction. Mode 0 builds and starts a
 * repeating EmptyEvent for BackgroundTimer, and mode 1 streams the character arrays of a
 * StringTable payload to CharOutput in a fixed order. Any other mode posts a JsonHttpClient
 * payload over HTTPS and hands the reply back to that client. Every path also rewrites static
 * guard counters, here or in BackgroundTimer and StringTable, by adding a constant and reducing
 * modulo 128, and several checks throw when the sum has a chosen parity.
 */
package app.features;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import util.IntMath;

/**
 * Being a Runnable lets a thread or executor run the chosen job; the job depends only on mode and
 * on what payload holds when run is called.
 */
public final class HttpRequestTask implements Runnable {
    // Rolling guard counters; some of their parities deliberately abort the task.
    public static int sequence;
    /**
     * Only the mode-1 path changes sequence and sequenceNext, each from the other: starting from
     * sequence 0, that path sets sequenceNext to 35 and then sequence to (35 + 87) % 128 = 122.
     */
    public static int sequenceNext = 1;
    /**
     * guardCounter and guardFlag are static, so every instance and every thread running this class
     * updates the same pair; each update stays in 0..127 as long as the other value is
     * non-negative.
     */
    public static int guardCounter;
    public static int guardFlag = 1;
    /**
     * Fixed for the instance's life and read only by run: 0 and 1 select the timer and string
     * jobs, and any other value selects the HTTP post.
     */
    public final int mode;
    /**
     * Untyped and publicly writable; run casts it to StringTable for mode 1 and sendRequest casts
     * it to JsonHttpClient for other non-zero modes, so a mismatched object fails with
     * ClassCastException when the task runs, not when it is built.
     */
    public Object payload;

    /**
     * Leaves payload null, so callers using mode 1 or the HTTP mode must assign payload before
     * run.
     */
    public HttpRequestTask(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the timer as payload with mode 0, although the mode-0 branch of run never reads
     * payload and creates its own EmptyEvent instead.
     */
    public HttpRequestTask(BackgroundTimer timer) {
        mode = 0;
        this.payload = timer;
    }

    /**
     * The steps must stay in this order: open the connection, set method, headers and timeouts,
     * write the body, then read the reply; setDoOutput must be true before getOutputStream, and
     * the body must be written before getResponseCode sends the request.
     */
    private final void sendRequest() {
        JsonHttpClient request = (JsonHttpClient) payload;
        BufferedReader reader = null;

        try {
            // The cast requires an https URL; for an http URL openConnection returns a plain
            // HttpURLConnection, the cast throws ClassCastException, and the final catch releases
            // resources and rethrows it.
            JsonHttpClient.setConnection(request,
                    (HttpsURLConnection) new URL(JsonHttpClient.getUrl(request)).openConnection());
            JsonHttpClient.getConnection(request).setRequestMethod("POST");
            JsonHttpClient.getConnection(request).setRequestProperty(
                    "Content-Type", (String) JsonHttpClient.getHeaders(request).get("Content-Type"));
            JsonHttpClient.getConnection(request).setRequestProperty(
                    "Accept", (String) JsonHttpClient.getHeaders(request).get("Accept"));
            // One timeout value in milliseconds serves both connect and read; zero means no limit,
            // and a negative value makes URLConnection throw IllegalArgumentException, which lands
            // in the final catch.
            JsonHttpClient.getConnection(request).setReadTimeout(JsonHttpClient.getTimeout(request));
            JsonHttpClient.getConnection(request).setConnectTimeout(JsonHttpClient.getTimeout(request));
            JsonHttpClient.getConnection(request).setDoOutput(true);
            // The charset header is sent only when the client's headers contain that key.
            if (JsonHttpClient.getHeaders(request).containsKey("charset")) {
                // With guardFlag at its initial 1, charsetMix is 86, guardCounter becomes 86, and
                // the even sum lets the request continue; an odd sum stops it with an
                // ArithmeticException after the header is set.
                int charsetMix = guardFlag + 85;
                guardCounter = charsetMix % 128;
                JsonHttpClient.getConnection(request).setRequestProperty(
                        "charset", (String) JsonHttpClient.getHeaders(request).get("charset"));
                if (charsetMix % 2 != 0) {
                    // deliberately fails with an ArithmeticException
                    int trap = 3 / 0;
                }
            }

            // JOSE requests send the raw bytes from getBody through a DataOutputStream; every
            // other format sends the getToken string through an OutputStreamWriter in the platform
            // default charset. Whichever wrapper is created is stored on the client so that the
            // release steps can close it.
            if (JsonHttpClient.getFormat(request) == ContentFormat.JOSE) {
                JsonHttpClient.setOutputStream(request,
                        new DataOutputStream(JsonHttpClient.getConnection(request).getOutputStream()));
                JsonHttpClient.getOutputStream(request).write(JsonHttpClient.getBody(request));
                // Flushing pushes any buffered bytes onto the connection before getResponseCode
                // sends the request and waits for the reply.
                JsonHttpClient.getOutputStream(request).flush();
            } else {
                JsonHttpClient.setWriter(request,
                        new OutputStreamWriter(JsonHttpClient.getConnection(request).getOutputStream()));
                JsonHttpClient.getWriter(request).write(JsonHttpClient.getToken(request));
                JsonHttpClient.getWriter(request).flush();
            }

            // Only status 200 counts as success; any other code, such as 201 or 404, goes to the
            // else branch without reading a body.
            if (JsonHttpClient.getConnection(request).getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(
                        new InputStreamReader(JsonHttpClient.getConnection(request).getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                // Each line is re-terminated with a newline, so a reply "a\r\nb" becomes "a\nb\n"
                // and an empty body becomes the empty string.
                while ((line = reader.readLine()) != null) {
                    guardFlag = (guardCounter + 87) % 128;
                    response.append(line);
                    response.append("\n");
                }

                // The whole reply text goes to setAuthToken; reader is left open here so the
                // release steps after the try block close it.
                request.setAuthToken(response.toString());
                guardCounter = (guardFlag + 43) % 128;
            } else {
                // For a non-200 reply the status code itself, e.g. 500, is passed to
                // setRetryLimit.
                request.setRetryLimit(JsonHttpClient.getConnection(request).getResponseCode());
                guardFlag = (guardCounter + 39) % 128;
            }
        } catch (ProtocolException e) {
            // ProtocolException, MalformedURLException and SocketTimeoutException are IOException
            // subclasses, so their handlers must precede the IOException one; each reports its own
            // AssetDeleter code and then runs the same release steps. If onError itself throws,
            // releaseAfterFailure closes everything and that error propagates.
            try {
                request.onError(e, AssetDeleter.PROTOCOL_EXCEPTION);
            } catch (Throwable failure) {
                releaseAfterFailure(request, reader);
                throw failure;
            }
            // Release order is connection, reader, writer, output stream; a failed close is
            // reported with IO_EXCEPTION and the next step still runs.
            if (JsonHttpClient.getConnection(request) != null) {
                JsonHttpClient.getConnection(request).disconnect();
                guardFlag = (guardCounter + 123) % 128;
            }
            if (reader != null) {
                int readerMix = guardCounter + 83;
                guardFlag = readerMix % 128;
                try {
                    reader.close();
                    if (readerMix % 2 == 0) {
                        throw null;
                    }
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getWriter(request) != null) {
                guardCounter = (guardFlag + 69) % 128;
                try {
                    JsonHttpClient.getWriter(request).close();
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getOutputStream(request) != null) {
                guardFlag = (guardCounter + 61) % 128;
                try {
                    JsonHttpClient.getOutputStream(request).close();
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
                // This return is reached whether or not the close succeeded, so settleGuard is
                // skipped whenever an output stream exists.
                return;
            }
            settleGuard();
            return;
        } catch (MalformedURLException e) {
            try {
                // new URL detects a malformed URL before openConnection runs, so in this call no
                // connection, reader or stream has been created yet.
                request.onError(e, AssetDeleter.MALFORMED_URL_EXCEPTION);
            } catch (Throwable failure) {
                releaseAfterFailure(request, reader);
                throw failure;
            }
            if (JsonHttpClient.getConnection(request) != null) {
                JsonHttpClient.getConnection(request).disconnect();
                guardCounter = (guardFlag + 39) % 128;
            }
            if (reader != null) {
                guardCounter = (guardFlag + 123) % 128;
                try {
                    reader.close();
                    guardCounter = (guardFlag + 9) % 128;
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getWriter(request) != null) {
                int writerMix = guardFlag + 13;
                guardCounter = writerMix % 128;
                try {
                    JsonHttpClient.getWriter(request).close();
                    if (writerMix % 2 != 0) {
                        throw null;
                    }
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getOutputStream(request) != null) {
                int streamMix = guardFlag + 73;
                guardCounter = streamMix % 128;
                try {
                    JsonHttpClient.getOutputStream(request).close();
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                    // Unlike the ProtocolException path, a failed stream close here returns at
                    // once and skips the parity check below.
                    return;
                }
                if (streamMix % 2 != 0) {
                    int trap = 20 / 0;
                }
                return;
            }
            settleGuard();
            return;
        } catch (SocketTimeoutException e) {
            try {
                // Timeouts come from either connecting or reading, both bounded by the getTimeout
                // value set above.
                request.onError(e, AssetDeleter.SOCKET_TIMEOUT_EXCEPTION);
            } catch (Throwable failure) {
                releaseAfterFailure(request, reader);
                throw failure;
            }
            if (JsonHttpClient.getConnection(request) != null) {
                JsonHttpClient.getConnection(request).disconnect();
                guardFlag = (guardCounter + 41) % 128;
            }
            if (reader != null) {
                int readerMix = guardCounter + 45;
                guardFlag = readerMix % 128;
                try {
                    reader.close();
                    if (readerMix % 2 == 0) {
                        throw null;
                    }
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getWriter(request) != null) {
                int writerMix = guardCounter + 97;
                guardFlag = writerMix % 128;
                try {
                    JsonHttpClient.getWriter(request).close();
                    if (writerMix % 2 == 0) {
                        int trap = 91 / 0;
                    }
                    guardCounter = (guardFlag + 57) % 128;
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getOutputStream(request) != null) {
                int streamMix = guardCounter + 73;
                guardFlag = streamMix % 128;
                try {
                    JsonHttpClient.getOutputStream(request).close();
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                    return;
                }
                if (streamMix % 2 == 0) {
                    throw null;
                }
                guardCounter = (guardFlag + 123) % 128;
                return;
            }
            settleGuard();
            return;
        } catch (IOException e) {
            try {
                // Any other I/O failure, such as a refused connection or a broken stream, is
                // reported with the generic IO_EXCEPTION code.
                request.onError(e, AssetDeleter.IO_EXCEPTION);
            } catch (Throwable failure) {
                releaseAfterFailure(request, reader);
                throw failure;
            }
            if (JsonHttpClient.getConnection(request) != null) {
                JsonHttpClient.getConnection(request).disconnect();
                guardFlag = (guardCounter + 117) % 128;
            }
            if (reader != null) {
                int readerMix = guardFlag + 35;
                guardCounter = readerMix % 128;
                try {
                    reader.close();
                    if (readerMix % 2 != 0) {
                        throw null;
                    }
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getWriter(request) != null) {
                guardCounter = (guardFlag + 81) % 128;
                try {
                    JsonHttpClient.getWriter(request).close();
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                }
            }
            if (JsonHttpClient.getOutputStream(request) != null) {
                int streamMix = guardFlag + 83;
                guardCounter = streamMix % 128;
                try {
                    JsonHttpClient.getOutputStream(request).close();
                } catch (IOException closeError) {
                    request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                    return;
                }
                if (streamMix % 2 != 0) {
                    int trap = 97 / 0;
                }
                return;
            }
            settleGuard();
            return;
        } catch (Throwable failure) {
            // Unchecked exceptions and errors, including the ClassCastException from a non-HTTPS
            // URL and ArithmeticExceptions from the parity checks, release everything and are
            // rethrown; the method needs no throws clause because only unchecked throwables can
            // reach this handler.
            releaseAfterFailure(request, reader);
            throw failure;
        }

        // This point is reached only after the try block completes, whether the reply was 200 or
        // not; it releases the same resources in the same order as the handlers.
        if (JsonHttpClient.getConnection(request) != null) {
            guardFlag = (guardCounter + 41) % 128;
            JsonHttpClient.getConnection(request).disconnect();
            guardFlag = (guardCounter + 95) % 128;
        }
        if (reader != null) {
            int readerMix = guardFlag + 11;
            guardCounter = readerMix % 128;
            try {
                reader.close();
                if (readerMix % 2 != 0) {
                    throw null;
                }
            } catch (IOException closeError) {
                request.onError(closeError, AssetDeleter.IO_EXCEPTION);
            }
        }
        if (JsonHttpClient.getWriter(request) != null) {
            guardCounter = (guardFlag + 11) % 128;
            try {
                JsonHttpClient.getWriter(request).close();
                guardCounter = (guardFlag + 81) % 128;
            } catch (IOException closeError) {
                request.onError(closeError, AssetDeleter.IO_EXCEPTION);
            }
        }
        if (JsonHttpClient.getOutputStream(request) != null) {
            int streamMix = guardFlag + 77;
            guardCounter = streamMix % 128;
            try {
                JsonHttpClient.getOutputStream(request).close();
            } catch (IOException closeError) {
                request.onError(closeError, AssetDeleter.IO_EXCEPTION);
                return;
            }
            if (streamMix % 2 != 0) {
                int trap = 98 / 0;
            }
            return;
        }
        settleGuard();
    }

    // Releases the connection, reader and streams after an unexpected failure.
    private static void releaseAfterFailure(JsonHttpClient request, BufferedReader reader) {
        // Mirrors the handlers' release steps but never returns early; if onError throws while
        // reporting a close failure, that exception escapes instead of the failure the caller is
        // about to rethrow.
        if (JsonHttpClient.getConnection(request) != null) {
            JsonHttpClient.getConnection(request).disconnect();
            guardCounter = (guardFlag + 27) % 128;
        }
        if (reader != null) {
            int readerMix = guardFlag + 21;
            guardCounter = readerMix % 128;
            try {
                reader.close();
                if (readerMix % 2 != 0) {
                    throw null;
                }
                guardFlag = (guardCounter + 99) % 128;
            } catch (IOException closeError) {
                request.onError(closeError, AssetDeleter.IO_EXCEPTION);
            }
        }
        if (JsonHttpClient.getWriter(request) != null) {
            guardCounter = (guardFlag + 63) % 128;
            try {
                JsonHttpClient.getWriter(request).close();
                guardFlag = (guardCounter + 15) % 128;
            } catch (IOException closeError) {
                request.onError(closeError, AssetDeleter.IO_EXCEPTION);
            }
        }
        if (JsonHttpClient.getOutputStream(request) != null) {
            int streamMix = guardFlag + 37;
            guardCounter = streamMix % 128;
            try {
                JsonHttpClient.getOutputStream(request).close();
                if (streamMix % 2 != 0) {
                    throw null;
                }
            } catch (IOException closeError) {
                request.onError(closeError, AssetDeleter.IO_EXCEPTION);
            }
        }
    }

    // Final guard step once the request has been released without an output stream.
    private static void settleGuard() {
        // With guardFlag 1 the sum is 14, guardCounter becomes 14 and nothing is thrown; with
        // guardFlag 2 the sum 15 is odd and the division throws ArithmeticException.
        int settleMix = guardFlag + 13;
        guardCounter = settleMix % 128;
        if (settleMix % 2 != 0) {
            int trap = 59 / 0;
        }
    }

    @Override
    public final void run() {
        // Only mode is read here; payload and all counters are read at run time, not at
        // construction.
        switch (mode) {
            case 0: {
                // Builds an EmptyEvent from this task, two 300000L arguments and 0, replacing
                // whatever BackgroundTimer.timer held.
                EmptyEvent timer = new EmptyEvent(this, 300000L, 300000L, 0);
                int timerMix = BackgroundTimer.guardFlag + 105;
                int timerCounter = timerMix % 128;
                BackgroundTimer.guardCounter = timerCounter;
                // The new event is stored before the parity check, so when timerMix is odd the
                // field holds an event that is never started.
                BackgroundTimer.timer = timer;
                if (timerMix % 2 != 0) {
                    throw null;
                }
                BackgroundTimer.guardFlag = (timerCounter + 7) % 128;
                // getTimer returns the event stored just above, which is then started.
                BackgroundTimer.getTimer().start();
                return;
            }
            case 1: {
                // sequenceNext is derived from sequence on entry and feeds sequence again on exit,
                // so repeated mode-1 runs keep advancing both.
                sequenceNext = (sequence + 35) % 128;
                int tableMix = StringTable.stateA + 121;
                StringTable.stateB = tableMix % 128;
                StringTable stringTable = (StringTable) payload;
                if (tableMix % 2 != 0) {
                    throw null;
                }
                // Ten arrays are written in a fixed order: head, tail, body, footer, prefix,
                // suffix, separator, middle, label, trailer. Between writes, StringTable.stateA
                // and stateB are recomputed from each other, so both the writes and the updates
                // must keep this order.
                CharOutput.write(stringTable.head);
                int stateB = (StringTable.stateA + 79) % 128;
                StringTable.stateB = stateB;
                char[] tail = stringTable.tail;
                StringTable.stateA = (stateB + 67) % 128;
                CharOutput.write(tail);
                tableMix = StringTable.stateA + 57;
                StringTable.stateB = tableMix % 128;
                if (tableMix % 2 != 0) {
                    throw null;
                }
                CharOutput.write(stringTable.body);
                stateB = (StringTable.stateA + 73) % 128;
                StringTable.stateB = stateB;
                char[] footer = stringTable.footer;
                tableMix = stateB + 103;
                StringTable.stateA = tableMix % 128;
                if (tableMix % 2 == 0) {
                    throw null;
                }
                CharOutput.write(footer);
                tableMix = StringTable.stateB + 11;
                StringTable.stateA = tableMix % 128;
                if (tableMix % 2 == 0) {
                    throw null;
                }
                CharOutput.write(stringTable.prefix);
                stateB = StringTable.stateB;
                char[] suffix = stringTable.suffix;
                // The IntMath.combine result, computed from stateB masked with 0x25, goes straight
                // into stateA with no parity check before suffix is written.
                StringTable.stateA = IntMath.combine(stateB & 0x25, ~(stateB | 0x25), 1, 128);
                CharOutput.write(suffix);
                stateB = StringTable.stateB;
                int stateA = IntMath.combine(stateB ^ 0x47, ~((stateB & 0x47) << 1), 1, 128);
                StringTable.stateA = stateA;
                char[] separator = stringTable.separator;
                StringTable.stateB = (stateA + 97) % 128;
                CharOutput.write(separator);
                tableMix = StringTable.stateB + 67;
                StringTable.stateA = tableMix % 128;
                if (tableMix % 2 == 0) {
                    throw null;
                }
                CharOutput.write(stringTable.middle);
                stateA = StringTable.stateA;
                char[] label = stringTable.label;
                tableMix = stateA + 75;
                StringTable.stateB = tableMix % 128;
                if (tableMix % 2 != 0) {
                    throw null;
                }
                CharOutput.write(label);
                stateB = StringTable.stateB;
                char[] trailer = stringTable.trailer;
                tableMix = stateB + 19;
                StringTable.stateA = tableMix % 128;
                if (tableMix % 2 == 0) {
                    int trap = 1 / 0;
                }
                CharOutput.write(trailer);
                // sequence is updated only after trailer is written, so a throw in any check above
                // leaves it unchanged while sequenceNext has already moved.
                sequence = (sequenceNext + 87) % 128;
                return;
            }
            default:
                // Every mode other than 0 and 1, including negative values, posts the payload on
                // the calling thread, blocking it until the reply or a timeout.
                sendRequest();
                return;
        }
    }
}
