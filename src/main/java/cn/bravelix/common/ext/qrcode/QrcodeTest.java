/*
 * Manual test that encodes a fixed text into a 400 by 400 QR code bit matrix and writes it as a
 * JPEG file in a fixed directory; any failure is printed, not rethrown.
 */
package cn.bravelix.common.ext.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;

public class QrcodeTest {
	
	/**
	* 主方法测试：二维码生成功能 
	*/
	public static void main(String[] args) {
		try {
			String content = "http://www.sina.com.cn";//二维码内容  
			//二维码输出目录  
			String path = "/Users/demo/Desktop";
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 400, 400);  
			File file = new File(path,"baidu.jpg");  
			MatrixToImageWriter.writeToFile(bitMatrix, "jpg", file);
		} catch (Exception e) {  
			e.printStackTrace();  
		} 
	}
}
