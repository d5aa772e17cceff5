/*
 * Subscribes to an MQTT topic using a signed password and prints each message that arrives,
 * blocking the calling thread for a very long time. receiveMessage builds the connection options
 * once. The connectionLost callback reuses those same options, topic array and QoS array to
 * reconnect and resubscribe, so after a drop the client is subscribed to the same topic again. Any
 * exception during setup or the wait is printed, and then the method returns.
 */
package com.core.app.utils

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttRecv {
    // 接入点地址
    val broker = ""

    // AccessKey
    val accessKey = ""

    // SecretKey
    val secretKey = ""

    /**
     * Base topic; the subscription appends "/notice/" to it, giving "tracks/notice/".
     */
    val topic = "tracks"

    // clientId 格式：GroupID@@@ClientID
    val consumerClientId = "GID_track@@@DEVICE_002"
    val producerClientId = "GID_track@@@DEVICE_002"

    /**
     * Persistence is held in memory, so in-flight message state is lost on a process restart even
     * though the session is not cleaned.
     */
    val persistence = MemoryPersistence()

    // 接收消息
    fun receiveMessage() {
        try {
            // 创建客户端实例
            val mqttClient = MqttClient(broker, consumerClientId, persistence)
            val connOpts = MqttConnectOptions()
            println("Connecting to broker: $broker")

            // 计算签名
            val sign = MqttMacSignature()
                .mqttMacSignature(
                    consumerClientId.split("@@@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0],
                    secretKey
                )

            // 订阅的主题
            val mqttTopic = arrayOf("$topic/notice/")
            // 订阅的 QoS 等级
            val qos = intArrayOf(0)
            // 设置用户名
            connOpts.userName = accessKey
            // 设置 MQTT 接入点地址
            connOpts.serverURIs = arrayOf(broker)
            // 设置签名后的密码
            connOpts.password = sign.toCharArray()
            // 是否清空 session，设置 false 表示服务器会保留 Client 的连接记录，客户端重连之后能获取到服务器在重连期间推送的消息。
            // 设置为 true 表示每次连接到服务器都是一个全新的会话
            connOpts.isCleanSession = false
            // 保活间隔，默认为 60 秒
            connOpts.keepAliveInterval = 100
            // 设置回调
            mqttClient.setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    // 断线后重连并重新订阅
                    try {
                        // Reuses the same options, so the password signed once before the first
                        // connect is sent again.
                        mqttClient.connect(connOpts)
                        mqttClient.subscribe(mqttTopic, qos)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun messageArrived(messageTopic: String?, message: MqttMessage?) {
                    println("Message arrived: $messageTopic $message")
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                }
            })
            // 建立连接
            mqttClient.connect(connOpts)
            // 订阅主题
            mqttClient.subscribe(mqttTopic, qos)

            // Blocks for about 24.8 days so the thread stays alive while the client's callbacks
            // handle messages.
            Thread.sleep(Int.MAX_VALUE.toLong())
        } catch (e: Exception) {
            // Also catches an interrupt of the sleep, which ends the method after printing the
            // trace.
            e.printStackTrace()
        }
    }
}
