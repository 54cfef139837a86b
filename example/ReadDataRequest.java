import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.File;

/**
 * Reads a data request from the JSON file given as the first argument, prints it, and writes it
 * back as JSON.
 */
public class ReadDataRequest {

    public static void main(String[] args) throws Exception {
        DataRequestOptions request = JsonHelper.MAPPER.readValue(new File(args[0]), DataRequestOptions.class);
        System.out.println(request);
        System.out.println(JsonHelper.MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(request));
    }
}
