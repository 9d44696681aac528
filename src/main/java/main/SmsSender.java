package main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;

final class SmsSender implements Runnable 
{
	private final String phoneNumber;
    private final String messageText;
    private final Action onSuccess;
    private final Action onFailure;

    SmsSender(String phoneNumber, String messageText, Action onSuccess, Action onFailure) {
        this.phoneNumber = phoneNumber;
        this.messageText = messageText;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
    public final void run() 
    {
    MessageConnection smsConn = null;
    try 
    {
        smsConn = 
                (MessageConnection) Connector.open("sms://" + phoneNumber);
        TextMessage sms = (TextMessage) smsConn.newMessage(MessageConnection.TEXT_MESSAGE);
        sms.setAddress("sms://" + phoneNumber);
        sms.setPayloadText(messageText);
        smsConn.send(sms);
        // Runs on the sender thread, not the canvas loop thread.
        onSuccess.execute();
    } catch (Exception e) 
    {
        onFailure.execute();
      } finally
      {
        // Errors while closing are ignored so they cannot replace the callback outcome.
        try { if (smsConn != null) smsConn.close(); } catch (Exception e) { }
      }
    }
    
}
