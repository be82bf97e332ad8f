function jsHandler(isJson, globals, content, status, mimeType, charset, headers) {
  var vars = {}, stdout = "", tests = [], responseHeaders = [], i;
  for (i = 0; i < globals.length; i++) vars[String(globals[i].getKey())] = String(globals[i].getValue());
  for (i = 0; i < headers.length; i++) responseHeaders.push({name: String(headers[i].name), value: String(headers[i].value)});
  var client = {
    global: {
      set: function(name, value) { vars[name] = String(value); },
      get: function(name) { return vars.hasOwnProperty(name) ? vars[name] : null; }
    },
    test: function(name, func) {
      try { if (func) func(); tests.push({name: String(name), passed: true}); }
      catch (e) { tests.push({name: String(name), passed: false, message: String(e.message || e)}); }
    },
    assert: function(res, message) { if (!res) throw new Error(message || "Assert failed"); },
    log: function(text) { stdout += text + "\n"; }
  };
  var response = {body: isJson ? JSON.parse(content) : content, status: status, headers: {headers: responseHeaders},
                  contentType: {mimeType: mimeType, charset: charset}};
  (function() {
<CUSTOM_SCRIPT_PLACEHOLDER>
  })();
  return {variables: vars, stdout: stdout, tests: tests};
}
